/*
 * Wraps one URL as a provider with one image. Its thumbnail is resized through ImageUrlBuilder,
 * while the full item keeps the original URL.
 */
package com.bramenia.tutor.module.imageviewer.provider;

import com.bramenia.tutor.module.imageviewer.model.ImageItem;

/**
 * 图片提供者
 */
class SizedImageProvider extends BaseImageProvider {

    private String url;
    private boolean previewable;
    /**
     * Zero means 1024 and a negative value drops the parameter, as ImageUrlBuilder handles them.
     */
    private int width, height;

    SizedImageProvider(String url, boolean previewable, int width, int height) {
        this.url = url;
        this.previewable = previewable;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean isPreviewable() {
        return previewable;
    }

    @Override
    public ImageItem getItem(int index) {
        // The index is ignored, so every index gives the same image.
        return new ImageItem(url, "");
    }

    @Override
    public ImageItem getThumbnail(int index) {
        return new ImageItem(ImageUrlBuilder.buildUrl(url, width, height), "");
    }

    @Override
    public int getCount() {
        return 1;
    }
}
