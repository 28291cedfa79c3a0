/*
 * Describes which replay data types to request and which packet producers to accept. The factory
 * picks a concrete config from the room's slim-replay flag and, for slim rooms, from whether the
 * episode info reports video.
 */
package com.vallenix.tutor.live.replay.player

import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import com.vallenix.tutor.live.replay.player.source.ReplayPacketProducer
import com.vallenix.tutor.live.room.roominterface.RoomInterface

interface ReplayDataConfig {
    val dataTypes: ArrayList<ReplayDataType>
    /**
     * Returning true keeps the producer.
     */
    val filter: (ReplayPacketProducer) -> Boolean

    companion object Factory2 {
        @JvmStatic
        fun create(roomInterface: RoomInterface<*>): DefaultReplayDataConfig {
            // Slim replay with video gets its own config. A null episodeReplayInfo falls back
            // to audio.
            if (roomInterface.roomBundle.isReplaySlim) {
                // The comparison with true makes a null info or a null flag count as no video.
                if (roomInterface.roomEvents.replayState.episodeReplayInfo?.isSlimReplayWithVideo == true) {
                    return SlimVideoDataTypes()
                }
            }

            // Reached for slim replays without video, which get AudioDataTypes, and for every
            // non-slim room, which gets the default.
            return if (roomInterface.roomBundle.isReplaySlim) AudioDataTypes() else DefaultReplayDataConfig()
        }
    }
}
