/*
 * Data holder that pairs FText content with a url string, set and read through plain accessors.
 */
package com.vallenix.android.common.ubb.renderer;

/**
 * Link text: the shown content plus the url it opens.
 */
public class FUrl extends FText {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
