/*
 * Record of a coupon zone's name, link, value, expiry time and gift lesson count.
 */
package com.bramenia.tutor.module.lessonlist.base.home.model

import com.vallenix.tutor.common.model.BaseData

data class CouponZone(
        val name: String = "",
        val url: String = "",
        val couponValue: String = "",
        val expiredTime: Long = 0,
        val giftLessonCount: Int = 0
) : BaseData()
