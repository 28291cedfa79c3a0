/*
 * A Serializable code and message pair that PaymentActivity returns as an intent extra.
 */
package com.vallenix.payment;

import java.io.Serializable;

public class PaymentResult implements Serializable {
    public int code;
    public String message;

    public PaymentResult(int i, String str) {
        this.code = i;
        this.message = str;
    }
}
