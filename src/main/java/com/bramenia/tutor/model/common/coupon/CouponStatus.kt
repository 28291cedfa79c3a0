package com.bramenia.tutor.model.common.coupon

/**
 * 课程券状态
 *
 * @property VALID 课程券有效
 * @property EXPIRED 课程券已过期
 * @property USED 课程券已使用
 * @property UNKNOWN 未知状态
 */
internal enum class CouponStatus(val value: String) {
    /**
     * 课程券有效
     */
    VALID("valid"),

    /**
     * 课程券过期
     */
    EXPIRED("expired"),

    /**
     * 课程券已使用
     */
    USED("used"),

    /**
     * 未知课程券状态
     */
    UNKNOWN("unknown");

    companion object {

        /**
         * Case-insensitive lookup; any string not listed, including empty, maps to UNKNOWN, so
         * isExpired and isUsed both return false for it.
         */
        fun fromValue(string: String): CouponStatus {
            return CouponStatus.values().firstOrNull { it.value.equals(string, ignoreCase = true) } ?: return UNKNOWN
        }

    }

}
