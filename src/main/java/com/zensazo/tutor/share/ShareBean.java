package com.zensazo.tutor.share;

import android.graphics.Bitmap;

/**
 * What a WeChat mini-program card is made of: the page opened where mini programs are not
 * supported (webpageUrl), the program's original id (userName), the page path inside it, its
 * version type ("release", "test" or "preview"), and the card's title, description and thumbnail.
 */
public class ShareBean {
    private String webpageUrl;
    private String userName;
    private String path;
    private String miniProgramType;
    private String title;
    private String description;
    private Bitmap thumbBitmap;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public ShareBean setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public ShareBean setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPath() {
        return path;
    }

    public ShareBean setPath(String path) {
        this.path = path;
        return this;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public ShareBean setMiniProgramType(String miniProgramType) {
        this.miniProgramType = miniProgramType;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ShareBean setDescription(String description) {
        this.description = description;
        return this;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public ShareBean setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
        return this;
    }
}
