package com.bramenia.tutor.model.common.coupon

/**
 * 课程券类型
 *
 * @property UNKNOWN 未知课程券类型
 * @property TUTORIAL 家教券
 * @property LESSON_GENERAL 通用课消耗券
 */
enum class CouponType(val value: String) {
    /**
     * 未知课程券类型
     */
    UNKNOWN("unknown"),

    /**
     * 家教券
     */
    TUTORIAL("tutorial"),

    /**
     * 通用课消耗券
     */
    LESSON_GENERAL("lessonGeneral");

    companion object {
        /**
         * Accepts null: String.equals(null, ignoreCase = true) is false for every entry, so null
         * or an unlisted value falls back to UNKNOWN.
         */
        fun fromValue(value: String?): CouponType {
            return CouponType.values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: return UNKNOWN
        }

    }

}
