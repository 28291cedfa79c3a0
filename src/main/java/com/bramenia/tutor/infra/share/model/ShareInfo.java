/*
 * Plain mutable holder whose fields ShareHelper.shareWithAgent reads. title and desc become the
 * content's title and summary, imageUrl its image, openUrl its target link and weiboText its text.
 * The setters let one field such as imageUrl change without rebuilding the rest.
 */
package com.bramenia.tutor.infra.share.model;

import com.vallenix.tutor.common.model.BaseData;

/**
 * What one share sends: the title and description, the image (a URL, or a local path once the
 * image is saved for an image share), the link that the share opens, and Weibo's own post text.
 * Parsed from the server's share-info answer or made from a {@link PreShareInfoBean}.
 */
public class ShareInfo extends BaseData {
    private String title;
    private String desc;
    private String imageUrl;
    private String openUrl;
    /**
     * Null fields are copied on as null; nothing here supplies defaults.
     */
    private String weiboText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getWeiboText() {
        return weiboText;
    }

    public void setWeiboText(String weiboText) {
        this.weiboText = weiboText;
    }
}
