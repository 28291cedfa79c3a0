/*
 * Carries the page's image-picking request, how many images and a trigger string, read back
 * unchanged through getters.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

/**
 * Parameters for choosing images from the web page.
 */
public class ChooseImageBean extends BaseBean {
    private static final long serialVersionUID = -6204351613232459995L;
    private int count;
    /**
     * Absent in the JSON, this stays null.
     */
    private String trigger;

    /**
     * An absent count field leaves this at 0, so callers must decide what 0 means.
     */
    public int getCount() {
        return count;
    }

    public String getTrigger() {
        return trigger;
    }
}
