/*
 * Callback interface for replay page changes and for the end of replay.
 */
package com.vallenix.tutor.live.module.replaycontrol.prefetch

import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo

interface ReplayPageListener {
    fun onPageChanged(pageToInfo: ReplaySummaryInfo.PageToInfo)
    fun onReplayEnded()
}
