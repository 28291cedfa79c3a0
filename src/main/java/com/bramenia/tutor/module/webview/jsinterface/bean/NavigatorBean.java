/*
 * Holds the title and URL that a page sends to open an embedded page, read through plain getters.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

/**
 * js经过jsBridge调用原生界面模块呼起内嵌页面时，相关参数处理的类
 */
public class NavigatorBean extends BaseBean {
    /**
     * Title and URL of the embedded page to open; either may be null if the page omits it.
     */
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
