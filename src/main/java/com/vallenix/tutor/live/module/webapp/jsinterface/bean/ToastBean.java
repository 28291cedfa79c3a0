/*
 * Holds the text of one toast, read through getContent; it has no other behavior.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;

public class ToastBean extends LiveBaseBean {
    private String content;

    public String getContent() {
        return content;
    }
}
