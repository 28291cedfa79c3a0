/*
 * Replay data configuration that selects user data, audio RTP and RTCP, and the slim video RTP and
 * RTCP streams.
 */
package com.vallenix.tutor.live.replay.player

import com.vallenix.tutor.live.common.data.episode.ReplayDataType

class SlimVideoDataTypes : DefaultReplayDataConfig() {
    override val dataTypes = arrayListOf(ReplayDataType.USER_DATA,
            ReplayDataType.AUDIO_RTP, ReplayDataType.AUDIO_RTCP,
            ReplayDataType.VIDEO_SLIM_RTP, ReplayDataType.VIDEO_SLIM_RTCP)
}
