package com.bramenia.tutor.model.common.coupon

/**
 * 优惠券类型（用来表征server获得的优惠券类型是啥，从而进行相应展示和逻辑代码）
 *
 * @property CASH 课时券
 * @property DISCOUNT 打折券
 * @property UNKNOWN 未知类型
 */
enum class CouponCategory(val value: String) {
    CASH("cash"),
    DISCOUNT("discount"),
    UNKNOWN("unknown");
    companion object {
        fun fromValue(value: String): CouponCategory {
            // Matching ignores case, so "CASH" and "cash" both map to CASH; an empty or
            // unrecognised string yields UNKNOWN rather than throwing.
            return CouponCategory.values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: return UNKNOWN
        }
    }
}
