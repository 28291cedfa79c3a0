/*
 * Immutable record of an activity entry's name, image, link and channel values.
 */
package com.bramenia.tutor.module.lessonlist.base.home.model

import com.vallenix.tutor.common.model.BaseData

/**
 * Every field has a default, allowing no-argument construction.
 */
data class ActivityEntry(
        val channelAdZoneId: Int = 0,
        val adUserType: String = "",
        val channelId: Int = 0,
        val heightRatio: Double = 0.0,
        val keyfrom: String = "",
        val name: String = "",
        val imageUrl: String = "",
        val url: String = "") : BaseData()
