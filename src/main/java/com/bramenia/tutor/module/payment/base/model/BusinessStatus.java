/*
 * Maps numeric business status codes to named outcomes for products, orders, coupons, balance and
 * payment, each also carrying a camelCase string name. fromInt turns a code into a constant, toInt
 * returns the code, and toString gives the string name rather than the Java constant name.
 */
package com.bramenia.tutor.module.payment.base.model;

public enum BusinessStatus {
    UNKNOWN(-1, "unknown"),
    PRODUCT_OUT_OF_STOCK(1, "productOutOfStock"),
    PRODUCT_INVALID(2, "productInvalid"),
    PRODUCT_COMING_SOON(3, "productComingSoon"),
    PRODUCT_EXPIRED(4, "productExpired"),
    PRODUCT_RETIRED(5, "productRetired"),
    ACTIVITY_NOT_VALID(6, "activityNotValid"),
    ORDER_PAID(7, "orderPaid"),
    ORDER_PENDING(8, "orderPending"),
    ORDER_NOT_PAYABLE(9, "orderNotPayable"),
    /**
     * This constant's code -1 is also UNKNOWN's, and fromInt returns the first match in
     * declaration order, so fromInt(-1) always yields UNKNOWN and never this constant.
     */
    ORDER_UNCANCELABLE_INCLASS(-1, "orderUncancelableIncalss"),
    ORDER_UNCANCELABLE_PROCESSEND(-2, "orderUncancelableProcessEnd"),
    COUPON_NOT_VALID(10, "couponNotValid"),
    COUPON_SUFFICIENT(11, "cou1ponSufficient"),
    BALANCE_INSUFFICIENT(12, "balanceInsufficient"),
    BALANCE_INCORRECT(13, "balanceIncorrect"),
    BALANCE_SUFFICIENT(14, "balanceSufficient"),
    UNAVAILABLE_PAYMENT(15, "unavailablePayment"),
    COIN_ACCOUNT_CHANGED(17, "coinAccountChanged"),
    INVALID_IAP_BALANCE(18, "invalidIAPBalance"),
    NEED_ASSESSMENT(19, "needAssessment");

    private int value;
    private String name;

    BusinessStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public int toInt() {
        return value;
    }

    /**
     * Linear scan over values() in declaration order; a code with no constant, such as 0 or 16,
     * falls back to UNKNOWN.
     */
    public static BusinessStatus fromInt(int value) {
        for (BusinessStatus s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return UNKNOWN;
    }
}
