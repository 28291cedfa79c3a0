/*
 * Payment channels, each with the name used on the wire, which getName returns: for example
 * "bankCard" for BANK_CARD.
 */
package com.vallenix.tutor.common.data.order;

public enum PayType {
    UNKNOWN(0, "unknown"),

    DISCOUNT(1, "discount"), // 优惠
    COUPON(2, "coupon"), // 优惠券
    BALANCE(3, "balance"), // 帐户余额
    ALIPAY(4, "alipay"), // 支付宝
    WEIXIN(5, "weixin"), // 微信
    BANK_CARD(6, "bankCard"), // 银行卡
    QPAY(7, "qpay"),
    SOLAR_MALL(8, "solarMall");

    PayType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    private int value;
    private String name;

    public final String getName() {
        return name;
    }

    /**
     * The switch maps names explicitly, so a new constant also needs a case here. Unmatched
     * strings, including "unknown", give UNKNOWN, while a null name throws NullPointerException
     * from the string switch.
     */
    public static PayType from(String name) {
        switch (name) {
            case "discount":
                return DISCOUNT;
            case "coupon":
                return COUPON;
            case "balance":
                return BALANCE;
            case "alipay":
                return ALIPAY;
            case "weixin":
                return WEIXIN;
            case "bankCard":
                return BANK_CARD;
            case "qpay":
                return QPAY;
            case "solarMall":
                return SOLAR_MALL;
            default:
                return UNKNOWN;
        }
    }
}
