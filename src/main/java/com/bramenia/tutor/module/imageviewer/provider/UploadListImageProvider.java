/*
 * Serves a list whose entries are first turned into image URLs by ImageUploadHelper, with both
 * sizes passed as -1. Thumbnails are then resized by ImageUrlBuilder. The read-only and
 * downloadable flags keep the base defaults, false.
 */
package com.bramenia.tutor.module.imageviewer.provider;

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.bramenia.tutor.module.imageviewer.model.ImageItem;

import java.util.List;

/**
 * UploadListImageProvider 图片提供者
 *
 */
class UploadListImageProvider extends BaseImageProvider {

    private List<String> urls;
    private boolean previewable;
    private int index;
    private int width, height;

    UploadListImageProvider(List<String> linkUrls, boolean previewable, int initialIndex,
                                    int thumbnailWidth, int thumbnailHeight) {
        urls = linkUrls;
        this.previewable = previewable;
        index = initialIndex;
        width = thumbnailWidth;
        height = thumbnailHeight;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getThumbnail still throw on it.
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
    public ImageItem getItem(int index) {
        // Both dimensions are passed as -1 to the helper, and the full item gets no further
        // resizing.
        String url = ImageUploadHelper.buildImageUrl(urls.get(index), -1, -1);
        return new ImageItem(url, "");
    }

    @Override
    public ImageItem getThumbnail(int index) {
        // Starts from the same helper URL as getItem, then sets the width and height through
        // ImageUrlBuilder, where zero becomes 1024.
        String url = ImageUploadHelper.buildImageUrl(urls.get(index), -1, -1);
        return new ImageItem(ImageUrlBuilder.buildUrl(url, width, height), "");
    }
}
