/*
 * Maps kinds of payment order to int codes, with UNKNOWN (-1) as the fallback.
 */
package com.bramenia.tutor.module.payment.model;

/**
 * (订单)付款类型枚举
 */
public enum QROrderType
{
    UNKNOWN(-1), //未定义订单类型
    PAYORDER(0), //选课单付款订单
    RECHARGE(1); //追加充值订单

    private int value = -1;

    private QROrderType(int value)
    {
        this.value = value;
    }

    /**
     * Linear scan over values(); a code with no match, such as 5, returns UNKNOWN instead of
     * throwing.
     */
    public static QROrderType valueOf(int value)
    {
        for (QROrderType type : values())
        {
            if (type.value() == value) return type;
        }
        return UNKNOWN;
    }

    public int value()
    {
        return this.value;
    }
}
