/*
 * Every field has a default, so the class can be built with no arguments, and both info fields
 * stay nullable and can be reassigned.
 */
package com.bramenia.tutor.module.lessonhome.report

import com.vallenix.tutor.common.model.BaseData

data class EpisodeReportData(
    val agendaOrdinal: Int = 0,
    var liveDuringInfo: LiveDurationInfo? = null,
    var liveExerciseInfo: LiveExerciseInfo? = null,
    val liveHonors: List<LiveHonor> = listOf(),
    val liveRewardCount: Int = 0
):BaseData()
