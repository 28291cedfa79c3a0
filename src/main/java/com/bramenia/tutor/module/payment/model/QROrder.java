/*
 * Mutable bean describing a QR-code payment: the kind of order as a QROrderType, the order and
 * coupon ids, coin, balance and extra amounts, a pay type string and an expiry time. Unlike
 * OrderCost it keeps amounts as doubles, and every field has a setter.
 */
package com.bramenia.tutor.module.payment.model;

import com.vallenix.tutor.common.model.BaseData;

public class QROrder extends BaseData {

    /**
     * Starts as UNKNOWN rather than null, matching what QROrderType.valueOf returns for an
     * unrecognised code.
     */
    private QROrderType qrOrderType = QROrderType.UNKNOWN;

    private int orderId = 0;
    /**
     * 0 until set; OrderPaymentState.getCouponId also uses 0 when no coupon applies.
     */
    private int couponId = 0;
    private double coin = 0.0;
    private double balanceMoney = 0.0;
    /**
     * No initializer, but as a double field it still starts at 0.0 like the other amounts.
     */
    private double extraPayMoney;

    private String frogPayType;
    /**
     * 0 until set, the same value OrderPaymentState.getExpiredTime gives when there is no order.
     */
    private long expiredTime = 0;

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

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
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

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
