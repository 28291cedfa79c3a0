/*
 * Holds an order page title that may be set from data, alongside a fixed default title that has no
 * setter.
 */
package com.bramenia.tutor.model.common.order;

import java.io.Serializable;

public class OrderTitle implements Serializable {
    private String title;
    private String defaultTitle = "我的订单";

    public String getDefaultTitle() {
        return this.defaultTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
