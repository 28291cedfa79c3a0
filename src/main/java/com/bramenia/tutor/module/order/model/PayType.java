/*
 * Enumerates payment methods, each with a wire name plus display labels for paying and for
 * refunding; from turns a wire name into its constant.
 */
package com.bramenia.tutor.module.order.model;

public enum PayType
{
    UNKNOWN(0,"unknown","",""),
    DISCOUNT(1,"discount","活动优惠",""),
    COUPON(2,"coupon","优惠券",""),
    BALANCE(3, "balance", "余额支付","退回余额"),
    ALIPAY(4, "alipay", "支付宝","退回支付宝"),
    WEIXIN(5, "weixin", "微信", "退回微信"),
    BANK_CARD(6, "bankCard", "银行卡", "退回银行卡"),
    QPAY(7, "qpay", "QQ钱包", "退回QQ钱包"),
    SOLAR_MALL(8, "solarMall", "小猿搜题支付", "退回小猿搜题"),
    COIN(9, "coin", "金币支付", "退回金币"),
    IAP_BALANCE(10, "iapBalance", "猿币支付", "退回猿币余额"),
    CMBPAY(11, "cmbpay", "一网通银行卡支付", "退回一网通银行卡"),
    MULTIPLE_SUBJECT_DISCOUNT(12,"multiSubjectsDiscount","多科优惠",""),
    ;

    private int value;
    private String name;
    /**
     * paymentName labels a payment made this way and refundName labels money returned to it; the
     * discount, coupon and multi-subject entries define no refund label.
     */
    private String paymentName, refundName;
    PayType(int v, String name, String paymentName, String refundName){
        value = v;
        this.name = name;
        this.paymentName = paymentName;
        this.refundName = refundName;
    }

    public String getName()
    {
        return name;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getRefundName() {
        return refundName;
    }

    /**
     * Case-sensitive linear match on the wire name; unlike OrderStatus.fromName it never returns
     * null, so from("Alipay") or null gives UNKNOWN.
     */
    public static PayType from(String name)
    {
        PayType[] types = values();
        for (PayType type : types){
            if (type.name.equals(name))return type;
        }
        return UNKNOWN;
    }

}
