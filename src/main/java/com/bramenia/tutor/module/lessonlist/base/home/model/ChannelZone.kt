/*
 * Groups a channel's coupon, ad and three sub zones in one record.
 */
package com.bramenia.tutor.module.lessonlist.base.home.model

import com.vallenix.tutor.common.model.BaseData

/**
 * Each zone defaults to null.
 */
data class ChannelZone(
        val couponZone: CouponZone? = null,
        val guidanceZone: SubZone? = null,
        val preSaleAgentZone: SubZone? = null,
        val adZone: AdZone? = null,
        val contentZone: SubZone? = null) : BaseData()
