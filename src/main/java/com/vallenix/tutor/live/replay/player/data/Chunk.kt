/*
 * Dispatches raw replay bytes to a chunk parser by data type: user data becomes a headed chunk,
 * and the six RTP and RTCP types become packet chunks. Any other type yields null, and parse
 * errors from either parser propagate to the caller.
 */
package com.vallenix.tutor.live.replay.player.data

import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import java.nio.ByteBuffer

abstract class Chunk(private val index: Int) {

    companion object {

        @JvmStatic
        fun parse(type: ReplayDataType, bytes: ByteArray): Chunk? = when (type) {

            ReplayDataType.USER_DATA -> HeadedChunk.parse(ByteBuffer.wrap(bytes))
            ReplayDataType.AUDIO_RTP,
            ReplayDataType.AUDIO_RTCP,
            ReplayDataType.VIDEO_RTP,
            ReplayDataType.VIDEO_RTCP,
            ReplayDataType.VIDEO_SLIM_RTP,
            ReplayDataType.VIDEO_SLIM_RTCP -> PacketChunk.parse(ByteBuffer.wrap(bytes), type)

            else -> null
        }

    }

    abstract val packets: Array<Packet>

}
