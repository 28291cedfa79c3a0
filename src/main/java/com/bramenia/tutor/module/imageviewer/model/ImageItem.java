/*
 * Holds one image's url and local path, both set once by the constructor and never checked, so
 * either may be null or empty. Being Serializable, an item can be put into a Bundle or Intent as a
 * Serializable extra.
 */
package com.bramenia.tutor.module.imageviewer.model;

import java.io.Serializable;

/**
 * One image of the viewer: its remote url and, when it is already on the device, its local path.
 * A local file is shown first; the url is loaded when the path is empty or the file is gone.
 */
public class ImageItem implements Serializable {

    private final String url;
    private final String localPath;

    public ImageItem(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }
}
