/*
 * Supplies defaults for image providers, so a subclass needs only a count and thumbnails: already
 * loaded, start at index zero, previewable, editable and not downloadable.
 */
package com.bramenia.tutor.module.imageviewer.provider;

import com.bramenia.tutor.module.imageviewer.model.ImageItem;
import com.bramenia.tutor.module.imageviewer.model.ImageProvider;
import com.bramenia.tutor.module.imageviewer.model.OnIndexSelectedListener;

/**
 * Base Image Provider
 */
abstract class BaseImageProvider implements ImageProvider {

    @Override
    public ImageItem getItem(int index) {
        // Returns null; every provider shown here overrides it to return the full-size item.
        return null;
    }

    /**
     * Ignores the listener, so no index change is ever reported.
     */
    @Override
    public void setChangeListener(OnIndexSelectedListener changeListener) {

    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public int getInitialIndex() {
        return 0;
    }

    @Override
    public boolean isPreviewable() {
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isDownloadable() {
        return false;
    }
}
