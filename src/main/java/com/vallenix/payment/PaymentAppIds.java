/*
 * Immutable once built; the constructor stores both ids as given, null included, without checks.
 */
package com.vallenix.payment;

/**
 * The app ids under which the app is registered with the QQ wallet and WeChat payment SDKs.
 */
public class PaymentAppIds {
    public final String qqAppId;
    public final String wechatAppId;

    public PaymentAppIds(String qqAppId, String wechatAppId) {
        this.qqAppId = qqAppId;
        this.wechatAppId = wechatAppId;
    }
}
