/*
 * QR order kinds keyed by an integer code; valueOf(int) scans the constants and maps 0 to
 * PAYORDER, 1 to RECHARGE and any other code to UNKNOWN.
 */
package com.vallenix.tutor.data.order;

/**
 * the QROrder types.
 */
public enum QROrderType {
    UNKNOWN(-1),
    PAYORDER(0), // 支付订单
    RECHARGE(1),// 充值订单
    ;

    public static QROrderType valueOf(int value) {
        for (QROrderType qrOrderType : values()) {
            if (qrOrderType.value() == value) {
                return qrOrderType;
            }
        }
        return UNKNOWN;
    }

    public final int value() {
        return value;
    }

    private QROrderType(int value) {
        this.value = value;
    }

    private int value = -1;

}
