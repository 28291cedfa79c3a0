/*
 * Holds share content with getters only, so nothing in this class sets a field. Each getter
 * returns its field as stored, or null when the value was never filled.
 */
package com.bramenia.tutor.infra.share.model;

import com.vallenix.tutor.common.model.BaseData;

/**
 * Share content that a page or the server prepares ahead of sharing: title, description, the
 * thumbnail and full image, the link opened from the share, and the text used by Weibo.
 */
public class PreShareInfoBean extends BaseData {
    private String title;
    private String description;
    /**
     * A separate small image next to imageUrl, so the preview and the full picture can differ.
     */
    private String thumbUrl;
    private String imageUrl;
    private String jumpUrl;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getText() {
        return text;
    }
}
