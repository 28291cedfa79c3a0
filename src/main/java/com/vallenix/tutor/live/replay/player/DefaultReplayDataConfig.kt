/*
 * Supplies the replay setup for non-slim rooms. It requests five data types covering user data and
 * both audio and video media, and pairs them with a producer filter that accepts user-data and
 * audio producers only.
 */
package com.vallenix.tutor.live.replay.player

import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import com.vallenix.tutor.live.replay.player.source.ReplayPacketProducer

/**
 * Kept open because ReplayDataConfig.create returns its subclasses for slim replays.
 */
open class DefaultReplayDataConfig : ReplayDataConfig {
    override val dataTypes = arrayListOf(
            ReplayDataType.USER_DATA,
            ReplayDataType.AUDIO_RTP,
            ReplayDataType.AUDIO_RTCP,
            ReplayDataType.VIDEO_RTP,
            ReplayDataType.VIDEO_RTCP
    )

    // Only user data and audio media producers are kept
    override val filter: (ReplayPacketProducer) -> Boolean = {
        ReplayDataType.isUserDataType(it.replayDataType) || ReplayDataType.isAudioMediaType(it.replayDataType)
    }
}
