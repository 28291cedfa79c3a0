package com.bramenia.tutor.module.lessonepisode.report

import com.vallenix.tutor.common.model.BaseData

/**
 * 课节报告
 *
 */
data class EpisodeReport(
    val agendaOrdinal: Int = 0,
    val enableNewReport: Boolean = false,
    val episodeId: Int = 0,
    var liveDuringInfo: LiveDurationInfo? = null,
    var liveExerciseInfo: LiveExerciseInfo? = null,
    val liveHonors: List<LiveHonor> = listOf(),
    val liveRewardCount: Int = 0,
    val userId: Int = 0,
    val hasParticipatedEpisodeLive: Boolean = false,
    val legacyEpisodeReportUrl: String = ""
): BaseData()
