/*
 * Immutable data class that carries two boolean flags and an honor string.
 */
package com.bramenia.tutor.module.lessonhome.report

import com.vallenix.tutor.common.model.BaseData

data class EpisodeInRoomSummary(
    val qualification: Boolean,
    val enableClassEndReward: Boolean,
    val userHonor: String
) : BaseData()
