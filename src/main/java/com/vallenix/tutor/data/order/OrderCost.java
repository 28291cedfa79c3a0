/*
 * Read-only breakdown of an order's cost: list price, real price, discount, and the portions
 * covered by coupon, balance and third-party payment, all kept as strings. It also holds flags for
 * whether a discount, balance payment or third-party payment applies. Only getters exist, so
 * values come from deserialization.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;

/**
 * the order cost include product, discount, coupon values etc.
 */
public class OrderCost extends BaseData {
    private int orderId;
    private String price;
    private String realPrice;
    private String discount;
    private String couponFee;
    private String balanceFee;
    private String thirdPartyFee;
    private boolean withDiscount;
    private boolean withBalancePay;
    private boolean withThirdPartyPay;

    public int getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public String getBalanceFee() {
        return balanceFee;
    }

    public String getThirdPartyFee() {
        return thirdPartyFee;
    }

    public boolean isWithDiscount() {
        return withDiscount;
    }

    public boolean isWithBalancePay() {
        return withBalancePay;
    }

    public boolean isWithThirdPartyPay() {
        return withThirdPartyPay;
    }
}
