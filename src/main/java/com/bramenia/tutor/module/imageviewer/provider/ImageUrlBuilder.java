/*
 * Turns an image URL into a thumbnail URL by setting or removing its width and height query
 * parameters.
 */
package com.bramenia.tutor.module.imageviewer.provider;

import com.bramenia.tutor.infra.avatar.ImageLoader;

/**
 * 通过返回的原始url构建缩略图的url
 *
 */
class ImageUrlBuilder {

    static String buildUrl(String originUrl, int width, int height) {
        originUrl = ImageLoader.normalizeUrl(originUrl);
        // If normalizing gives null, an empty string is returned instead of a URL.
        if (originUrl == null) {
            return "";
        }
        // Local file URLs are returned without any size parameters.
        if (originUrl.startsWith("file://")) {
            return originUrl;
        }
        // Positive sizes are set as given, negative sizes remove the parameter and zero falls back
        // to 1024; for example, width 200 with height 0 gives height=1024 and width=200.
        if (height > 0) {
            originUrl = ImageLoader.setUrlParam(originUrl, "height", height);
        } else if (height < 0) {
            originUrl = ImageLoader.removeUrlParam(originUrl, "height");
        } else {
            originUrl = ImageLoader.setUrlParam(originUrl, "height", 1024);
        }
        if (width > 0) {
            return ImageLoader.setUrlParam(originUrl, "width", width);
        } else if (width < 0) {
            return ImageLoader.removeUrlParam(originUrl, "width");
        } else {
            return ImageLoader.setUrlParam(originUrl, "width", 1024);
        }
    }
}
