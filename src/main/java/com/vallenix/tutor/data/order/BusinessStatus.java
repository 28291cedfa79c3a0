/*
 * Maps integer status codes to named business states for orders and their products, each constant
 * carrying a code and a display name. fromInt scans the constants in declaration order and returns
 * the first one whose code matches, falling back to UNKNOWN. toString returns that display name
 * rather than the constant identifier.
 */
package com.vallenix.tutor.data.order;

/**
 * the business status of order and order products.
 */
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
     * Shares code -1 with UNKNOWN, which is declared first, so fromInt(-1) returns UNKNOWN and not
     * this constant; the code -2 resolves only to the next constant.
     */
    ORDER_UNCANCELABLE_INCLASS(-1, "orderUncancelableIncalss"),
    ORDER_UNCANCELABLE_PROCESSEND(-2, "orderUncancelableProcessEnd"),
    COUPON_NOT_VALID(10, "couponNotValid"),
    COUPON_SUFFICIENT(11, "cou1ponSufficient"),
    BALANCE_INSUFFICIENT(12, "balanceInsufficient"), //余额不足
    BALANCE_INCORRECT(13, "balanceIncorrect"),//余额非法
    BALANCE_SUFFICIENT(14, "balanceSufficient"),// 不需要余额， 余额够满额抵扣
    UNAVAILABLE_PAYMENT(15, "unavailablePayment"),//不支持该支付方式
    ;

    @Override
    public final String toString() {return name;}
    public final int toInt() {return value;}
    /**
     * Linear search over values(); a code that no constant carries, such as 99, yields UNKNOWN
     * rather than null or an exception.
     */
    public static BusinessStatus fromInt(int statusValue) {
        for (BusinessStatus status : BusinessStatus.values()) {
            if (status.value == statusValue) {
                return status;
            }
        }
        return UNKNOWN;
    }
    private BusinessStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }
    private int value;
    private String name;
}
