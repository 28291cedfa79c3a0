/*
 * Accessory holding a description and a media URL, where reading the URL turns a trailing m3u8
 * suffix into mp3.
 */
package com.vallenix.tutor.data.sikao;

import com.vallenix.tutor.data.question.Accessory;

public class MediaAccessory extends Accessory {

    private static final String SUFFIX_M3U8 = "m3u8";
    private static final String SUFFIX_MP3 = "mp3";

    private String desc;
    private String url;

    @Override
    public int getType() {
        return 184;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        // Rewrites the field in place: "x/a.m3u8" becomes "x/a.mp3" and is stored back into url;
        // url must be set before this is called.
        if (url.endsWith(SUFFIX_M3U8)) {
            url = url.substring(0, url.length() - SUFFIX_M3U8.length()) + SUFFIX_MP3;
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
