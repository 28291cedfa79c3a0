/*
 * Mutable holder for a QR payment: which kind of QR order it is, the order and coupon ids, the
 * balance amount used, an extra amount to add and the pay type. The type defaults to
 * QROrderType.UNKNOWN and the ids and balance default to zero. extraPayMoney starts at 0.0 and
 * frogPayType at null, since they have no initializer.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;

/**
 * the QR order info.
 */
public class QROrder extends BaseData {
    private QROrderType qrOrderType = QROrderType.UNKNOWN;
    private int orderId = 0;
    private int couponId = 0;
    private double balanceMoney = 0.0;
    private double extraPayMoney;// 需要加上的金额
    private String frogPayType;// 代付的类型

    public QROrderType getQrOrderType() {
        return qrOrderType;
    }

    public void setQrOrderType(QROrderType qrOrderType) {
        this.qrOrderType = qrOrderType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public double getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(double balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public double getExtraPayMoney() {
        return extraPayMoney;
    }

    public void setExtraPayMoney(double extraPayMoney) {
        this.extraPayMoney = extraPayMoney;
    }

    public String getFrogPayType() {
        return frogPayType;
    }

    public void setFrogPayType(String frogPayType) {
        this.frogPayType = frogPayType;
    }
}
