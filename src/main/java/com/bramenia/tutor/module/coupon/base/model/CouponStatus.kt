/*
 * Coupon statuses keyed by text; fromValue maps a status string to one of them.
 */
package com.bramenia.tutor.module.coupon.base.model

/**
 * 优惠券 的状态
 *
 */
internal enum class CouponStatus(val value: String){
    /**
     * 优惠券可用
     */
    VALID("valid"),
    /**
     * 优惠券过期
     */
    EXPIRED("expired"),
    /**
     * 优惠券已用
     */
    USED("used"),
    /**
     * 未知
     */
    UNKNOWN("unknown");

    companion object {
        /**
         * Matches ignoring case and returns UNKNOWN when nothing matches, including empty input.
         */
        fun fromValue(string: String): CouponStatus {
            values().forEach {
                if (it.value.equals(string, true)) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
