/*
 * Holds a session id and token, fixed at construction and exposed only through getters.
 * PaymentHelper keeps one instance in a static field.
 */
package com.vallenix.payment;

public class PaymentSession {
    private String sessionId;
    private String sessionToken;

    public PaymentSession(String str, String str2) {
        this.sessionId = str;
        this.sessionToken = str2;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }
}
