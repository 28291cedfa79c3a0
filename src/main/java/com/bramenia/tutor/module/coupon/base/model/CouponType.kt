/*
 * Coupon types keyed by the text used in coupon data.
 */
package com.bramenia.tutor.module.coupon.base.model

/**
 * 优惠券 的类型
 *
 */
enum class CouponType(val value: String){

    UNKNOWN("unknown"),
    TUTORIAL("tutorial"),
    LESSON_GENERAL("lessonGeneral");

    companion object {
        /**
         * Accepts null; a null or unmatched string returns UNKNOWN, and matching ignores case.
         */
        fun fromValue(string: String?): CouponType {
            CouponType.values().forEach {
                if (it.value.equals(string, true)) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
