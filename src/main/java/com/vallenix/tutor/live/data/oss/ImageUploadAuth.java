/*
 * Holds four strings for one image upload (image id, target URL, content type and request method),
 * readable only through getters.
 */
package com.vallenix.tutor.live.data.oss;

import com.vallenix.tutor.live.common.data.BaseData;

public class ImageUploadAuth extends BaseData {
    private String imageId;
    private String url;
    private String contentType;
    private String method;

    public String getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMethod() {
        return method;
    }
}
