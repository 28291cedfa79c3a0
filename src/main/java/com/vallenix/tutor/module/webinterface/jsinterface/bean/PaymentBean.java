/*
 * Payment bridge arguments: a type string and a payment string, returned as stored and possibly
 * null.
 */
package com.vallenix.tutor.module.webinterface.jsinterface.bean;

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
