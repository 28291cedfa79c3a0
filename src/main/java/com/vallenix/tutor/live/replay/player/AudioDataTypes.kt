/*
 * Replay data configuration that selects the user data stream plus audio RTP and RTCP, with no
 * video.
 */
package com.vallenix.tutor.live.replay.player

import com.vallenix.tutor.live.common.data.episode.ReplayDataType

class AudioDataTypes : DefaultReplayDataConfig() {
    override val dataTypes = arrayListOf(ReplayDataType.USER_DATA,
            ReplayDataType.AUDIO_RTP, ReplayDataType.AUDIO_RTCP)
}
