/*
 * Pay methods with a display name and an integer code; valueOf(int) overloads the built-in
 * valueOf(String) and maps a code back to its constant.
 */
package com.vallenix.tutor.data.order;

/**
 * the pay method for order.
 */
public enum PayMethod {
    UNKNOWN("未知", -1),
    ALIPAY("支付宝", 0),
    CREDIT("信用卡", 1),
    WECHAT("微信", 2),
    QQWALLET("QQ钱包", 3),
    QR("家长代付(扫码)", 4),
    BALANCE("余额", 5),
    ;

    /**
     * Unmatched codes, such as 6, return UNKNOWN instead of throwing.
     */
    public static PayMethod valueOf(int value) {
        for (PayMethod payMethod : values()) {
            if (payMethod.value() == value) { return payMethod; }
        }
        return UNKNOWN;
    }

    public final int value() {return value;}
    public final String payName() {return payName;}

    private PayMethod(String payName, int value) {
        this.payName = payName;
        this.value = value;
    }

    private final String payName;
    private final int value;
}
