/*
 * Callback that PayOrderHandler fires when the server rejects the chosen coupon as invalid.
 */
package com.bramenia.tutor.module.payment.orderchecker;

public interface CouponResetListener {

    void resetCoupon();
}
