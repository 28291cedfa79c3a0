/*
 * Describes one replay's duration, episode, full and slim offline sizes, and whether a slim
 * version exists.
 */
package com.bramenia.tutor.model.common.live

import com.vallenix.tutor.common.model.BaseData

data class ReplayInfo(
    val durationMs: Long = 0,
    val episodeId: Long = 0,
    val offlineSize: Double = 0.0,
    val slimOfflineSize: Long = 0,
    val withSlimVersion: Boolean = false
) : BaseData()
