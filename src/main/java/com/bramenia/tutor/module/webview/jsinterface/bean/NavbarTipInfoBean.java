/*
 * Holds the page's navigation-bar tip settings as public fields, with no getters and no
 * validation.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

/**
 * 控制导航栏 Tip 的显示
 */
public class NavbarTipInfoBean extends BaseBean {

    /**
     * Fields are public and read directly; absent JSON keys leave them null or false.
     */
    public boolean hidden;
    public String message;
    public String trigger;
    public String title;
    public String text;
    public String icon;

}
