/*
 * Groups three optional SubZone entries and one optional AdZone; any may be null, so readers must
 * null-check each.
 */
package com.bramenia.tutor.module.lessonlist.home.model

import com.vallenix.tutor.common.model.BaseData

data class ChannelZone(

    val couponZone: SubZone? = null,
    val guidanceZone: SubZone? = null,
    val preSaleAgentZone: SubZone? = null,
    val adZone: AdZone? = null

) : BaseData()
