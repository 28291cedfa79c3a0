/*
 * Carries one episode's replay data as an immutable value, with timing, ordering and titles
 * alongside an optional nested ReplayInfo and RecordLiveInfo.
 */
package com.bramenia.tutor.model.common.live

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.episode.RecordLiveInfo

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class EpisodeReplayInfo(
    val startTime: Long = 0,
    val endTime: Long = 0,
    val ordinal: Int = 0,
    val lessonId: Long = 0,
    val episodeId: Int = 0,
    val subTitle: String? = null,
    val title: String? = null,
    val phase: String? = null,
    val replayInfo: ReplayInfo? = null,
    val recordLiveInfo: RecordLiveInfo? = null,
    val replayReady: Boolean = false
) : BaseData()
