/*
 * Serves a list of image URLs. Each entry is returned as is for the full view, and a thumbnail is
 * built by resizing it through ImageUrlBuilder. Flags and the start index are stored as given. The
 * list is held rather than copied, so later changes by the caller show up in the count and the
 * items.
 */
package com.bramenia.tutor.module.imageviewer.provider;

import com.bramenia.tutor.module.imageviewer.model.ImageItem;

import java.util.List;

/**
 * 图片提供者
 */
class ListImageProvider extends BaseImageProvider {

    /**
     * Protected so that a subclass can put the list in place after construction; a null list
     * counts as empty.
     */
    protected List<String> urls;
    private boolean previewable;
    private int index;
    private int width, height;
    private final boolean readOnly;
    /**
     * Stays false when the six-argument constructor is used.
     */
    private boolean downloadable;

    ListImageProvider(List<String> linkUrls, boolean previewable, boolean readOnly, int initialIndex,
                              int thumbnailWidth, int thumbnailHeight) {
        urls = linkUrls;
        this.previewable = previewable;
        // Stored without being checked against the list size.
        index = initialIndex;
        width = thumbnailWidth;
        height = thumbnailHeight;
        this.readOnly = readOnly;
    }

    ListImageProvider(List<String> linkUrls, boolean previewable, boolean readOnly, int initialIndex,
                              int thumbnailWidth, int thumbnailHeight, boolean downloadable) {
        this(linkUrls, previewable, readOnly, initialIndex, thumbnailWidth, thumbnailHeight);
        this.downloadable = downloadable;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public int getInitialIndex() {
        return index;
    }

    @Override
    public boolean isPreviewable() {
        return previewable;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public boolean isDownloadable() {
        return downloadable;
    }

    @Override
    public ImageItem getItem(int index) {
        // Throws if the index is out of range or the list is null, so callers must stay below
        // getCount.
        return new ImageItem(urls.get(index), "");
    }

    @Override
    public ImageItem getThumbnail(int index) {
        return new ImageItem(ImageUrlBuilder.buildUrl(urls.get(index), width, height), "");
    }
}
