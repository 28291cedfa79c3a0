/*
 * Coupon categories, each tied to the text that Coupon.getCategory matches against.
 */
package com.bramenia.tutor.module.coupon.base.model

/**
 * 优惠券 的category
 *
 */
enum class CouponCategory(val value: String){

    CASH("cash"),
    DISCOUNT("discount"),
    UNKNOWN("unknown");


    companion object
}
