/*
 * Coupon model whose string fields for type, status and category are matched case-insensitively
 * against enum values, falling back to UNKNOWN for unmatched text. The valid, expiring and expand
 * flags are mutable and can change after creation.
 */
package com.bramenia.tutor.module.coupon.base.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 优惠券
 */
data class Coupon(
        val id: Int = 0,
        val name: String = "",
        private val type: String = "",

        /**
         * 优惠券 是否有效
         */
        var valid: Boolean =false,

        /**
         * 优惠券 是否即将过期
         */
        var expiring: Boolean = false,

        val value: String = "",
        val valueDesc: String = "",
        val createdTime: Long = 0,
        val expiredTime: Long = 0,
        private val status: String = "",

        /**
         * 使用说明
         */
        val desc: String = "",
        val label: String = "",

        private val category: String = "",

        /**
         * 是否展开
         */
        var expand: Boolean = false

): BaseData() {

    /**
     * Status text is compared ignoring case, so "EXPIRED" also counts as expired; any other text
     * yields false.
     */
    fun isExpired() = CouponStatus.fromValue(status) == CouponStatus.EXPIRED
    fun isUsed() = CouponStatus.fromValue(status) == CouponStatus.USED

    /**
     * Scans CouponType values ignoring case, so "LessonGeneral" gives LESSON_GENERAL while empty
     * text gives UNKNOWN.
     */
    fun getType(): CouponType {
        CouponType.values().forEach {
            if (it.value.equals(type, true)) {
                return it
            }
        }
        return CouponType.UNKNOWN
    }

    fun getCategory(): CouponCategory {
        CouponCategory.values().forEach {
            if (it.value.equals(category, true)) {
                return it
            }
        }
        return CouponCategory.UNKNOWN
    }
}
