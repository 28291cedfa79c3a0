/*
 * Holds two strings from the page, returned unchanged; nothing here parses or checks either one.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

/**
 * Payment parameters passed through from the web page as strings: the channel (type) and the
 * channel's prepay data (payment).
 */
public class PaymentBean extends BaseBean {
    private String type;
    private String payment;

    public String getType() {
        return type;
    }

    public String getPayment() {
        return payment;
    }
}
