/*
 * Static factory that exposes the package-private provider classes only through the ImageProvider
 * interface. It picks a class by how the images arrive: one URL, one URL with a thumbnail size, a
 * plain list, a list whose entries go through ImageUploadHelper, or a list passed through a shared
 * static cache.
 */
package com.bramenia.tutor.module.imageviewer.provider;

import com.bramenia.tutor.module.imageviewer.model.ImageProvider;

import java.util.List;

/**
 * 图片提供者工厂
 */
public class ImageProviders {

    public static ImageProvider createSingle(String url, boolean previewable) {
        return new SingleImageProvider(url, previewable);
    }

    public static ImageProvider createSized(String url, boolean previewable, int thumbnailWidth, int thumbnailHeight) {
        return new SizedImageProvider(url, previewable, thumbnailWidth, thumbnailHeight);
    }

    /**
     * Note the argument order: readOnly moves ahead of initialIndex in the constructor call, and
     * downloadable stays false.
     */
    public static ImageProvider createList(List<String> linkUrls, boolean previewable, int initialIndex,
            int thumbnailWidth, int thumbnailHeight, boolean readOnly) {
        return new ListImageProvider(linkUrls, previewable, readOnly, initialIndex, thumbnailWidth, thumbnailHeight);
    }

    public static ImageProvider createListWithFlags(List<String> linkUrls, boolean previewable, int initialIndex,
            int thumbnailWidth, int thumbnailHeight, boolean readOnly, boolean downloadable) {
        return new ListImageProvider(linkUrls, previewable, readOnly, initialIndex, thumbnailWidth, thumbnailHeight, downloadable);
    }

    public static ImageProvider createUploadList(List<String> linkUrls, boolean previewable, int initialIndex,
            int thumbnailWidth, int thumbnailHeight) {
        return new UploadListImageProvider(linkUrls, previewable, initialIndex, thumbnailWidth, thumbnailHeight);
    }

    /**
     * Each call replaces the contents of the shared cache, so an earlier shared provider that has
     * not yet called isLoaded will read the new list instead.
     */
    public static ImageProvider createSharedList(List<String> linkUrls, boolean previewable, int initialIndex,
            int thumbnailWidth, int thumbnailHeight) {
        return new SharedListImageProvider(linkUrls, previewable, initialIndex, thumbnailWidth, thumbnailHeight);
    }
}
