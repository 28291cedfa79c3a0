/*
 * Carries a page's image-preview request: the image URLs, which one to show first and whether
 * saving is allowed. Getters return the fields as Gson filled them.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import java.util.List;

public class PreviewImageBean extends BaseBean {
    private static final long serialVersionUID = 9155632367689349748L;
    private List<String> urls; // 为图片url
    /**
     * Index into urls of the image shown first; an absent field gives 0, the first image, and it
     * is not range-checked here.
     */
    private int active; // 指定要显示的图片
    private boolean needDownload;// 是否可以保存图片

    public int getActive() {
        return active;
    }

    public boolean isNeedDownload() {
        return needDownload;
    }

    /**
     * With no urls key in the JSON, this is null rather than an empty list.
     */
    public List<String> getUrls() {
        return urls;
    }
}
