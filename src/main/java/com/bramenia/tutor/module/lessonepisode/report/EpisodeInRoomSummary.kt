/*
 * In-room summary response. No field has a default, so every constructor call must supply all
 * three.
 */
package com.bramenia.tutor.module.lessonepisode.report

import com.vallenix.tutor.common.model.BaseData

data class EpisodeInRoomSummary(
        val qualification: Boolean,
        val enableClassEndReward: Boolean,
        val userHonor: String

) : BaseData()
