/*
 * Wraps one URL as a provider with one image. The full item and the thumbnail are both that URL,
 * whatever index is asked for.
 */
package com.bramenia.tutor.module.imageviewer.provider;

import com.bramenia.tutor.module.imageviewer.model.ImageItem;

/**
 * 图片提供者
 */
class SingleImageProvider extends BaseImageProvider {

    private String url;
    private boolean previewable;

    SingleImageProvider(String url, boolean previewable) {
        this.url = url;
        this.previewable = previewable;
    }

    @Override
    public boolean isPreviewable() {
        return previewable;
    }

    @Override
    public ImageItem getItem(int index) {
        return new ImageItem(url, "");
    }

    @Override
    public ImageItem getThumbnail(int index) {
        // No resizing is applied here, unlike in SizedImageProvider.
        return new ImageItem(url, "");
    }

    @Override
    public int getCount() {
        return 1;
    }
}
