/*
 * Enumerates the coupon list filters, each constant carrying a fixed lowercase string in value.
 */
package com.bramenia.tutor.module.coupon.model

/**
 * 优惠劵过滤器
 */
enum class CouponFilter(val value: String) {

    /**
     * 未知
     */
    UNKNOWN("unknown"),

    /**
     * 全部
     */
    ALL("all"),

    /**
     * 有效
     */
    VALID("valid"),

    /**
     * 无效
     */
    INVALID("invalid");

    companion object
}
