/*
 * Parses a user-data chunk laid out as an index, a length-prefixed head packet, a packet count,
 * and that many timed payload packets. The head is read with a placeholder npt of -1 and then
 * rebuilt with the first payload's npt, so it comes first in packets.
 */
package com.vallenix.tutor.live.replay.player.data

import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import java.nio.ByteBuffer

class HeadedChunk(index: Int): Chunk(index) {

    lateinit var headPacket: Packet

    lateinit var payloadPackets: Array<Packet>

    val packetCount: Int
        get() = 1 + payloadPackets.size

    override val packets: Array<Packet>
        get() = Array(packetCount) { index ->
            if (index==0) {
                headPacket
            } else {
                payloadPackets[index - 1]
            }
        }

    companion object {
        fun parse(buffer: ByteBuffer): HeadedChunk {
            val chunk = HeadedChunk(buffer.int)
            chunk.headPacket = Packet.parseHead(buffer, -1, ReplayDataType.USER_DATA)
            val count = buffer.int
            // A zero count is rejected because payloadPackets[0] is needed for the head's npt, and
            // each packet takes at least one byte.
            if (count<=0 || count > buffer.remaining()) {
                throw ChunkParseException("packet count is $count, buffer remaining is ${buffer.remaining()}")
            }
            chunk.payloadPackets = Array(count) { Packet.parse(buffer, ReplayDataType.USER_DATA) }
            // The head packet takes the npt of the first payload packet.
            chunk.headPacket = Packet.withNpt(chunk.headPacket, chunk.payloadPackets[0].npt)
            return chunk
        }
    }

}
