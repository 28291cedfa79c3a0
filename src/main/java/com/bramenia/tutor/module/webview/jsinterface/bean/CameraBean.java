/*
 * Only JSON parsing sets trigger, since it has no setter; it stays null when the page omits it.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

/**
 * Parameters for a camera request from the web page; trigger is passed through as received.
 */
public class CameraBean extends BaseBean {

    private static final long serialVersionUID = 9016790430025165571L;
    private String trigger;

    public String getTrigger() {
        return trigger;
    }
}
