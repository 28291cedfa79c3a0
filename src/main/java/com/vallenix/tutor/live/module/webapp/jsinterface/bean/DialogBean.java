/*
 * Holds dialog text (title, content and two button labels) plus onConfirm and onCancel strings; it
 * is data only.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;

public class DialogBean extends LiveBaseBean {
    public String title;
    public String content;
    public String confirmButtonText;
    public String cancelButtonText;

    public String onConfirm;
    public String onCancel;
}
