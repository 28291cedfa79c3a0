/*
 * Carries a page's request to open a native screen. Gson maps the JSON keys url and close onto
 * differently named fields, so the JSON names must stay stable even if the fields are renamed.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 通过url跳转原生页面
 */
public class NavigateNativeBean extends BaseBean {

    private static final long serialVersionUID = 4740793074430463235L;

    // 原生URL.
    @SerializedName(value = "url")
    private String nativeUrl;

    /**
     * Gson reads this from the JSON key "close"; when true the web view is closed after
     * navigating, and false is the default.
     */
    @SerializedName(value = "close")
    private boolean closeWebView;

    /**
     * Filled from the JSON key "url", not "nativeUrl", so renaming the field needs the annotation
     * kept.
     */
    public String getNativeUrl() {
        return nativeUrl;
    }

    /**
     * Gson reads this from the JSON key close, so an absent key leaves it false.
     */
    public boolean isCloseWebView() {
        return closeWebView;
    }
}
