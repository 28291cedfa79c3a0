/*
 * Native report data for an episode. Every field has a default, so it can be built with no
 * arguments.
 */
package com.bramenia.tutor.module.lessonepisode.report

import com.vallenix.tutor.common.model.BaseData

data class EpisodeReportData(
        val agendaOrdinal: Int = 0,
        var liveDuringInfo:LiveDurationInfo? = null,
        var liveExerciseInfo:LiveExerciseInfo? = null,
        val liveHonors: List<LiveHonor> = listOf(), // 这节课获得的所有荣誉
        val liveRewardCount: Int = 0 // 这个报告获得的奖励数量
) : BaseData()
