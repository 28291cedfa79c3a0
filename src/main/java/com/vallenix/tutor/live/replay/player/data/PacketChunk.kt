/*
 * Parses a media chunk as an index, a packet count and that many packets of the given RTP or RTCP
 * type. Unlike a headed chunk, a count of zero is accepted and gives an empty array.
 */
package com.vallenix.tutor.live.replay.player.data

import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import java.nio.ByteBuffer

class PacketChunk(index: Int): Chunk(index) {

    /**
     * The getter hands out a copy, so callers cannot replace entries in the stored array.
     */
    override var packets: Array<Packet>
        get() = packetList.copyOf()
        set(value) {
            packetList = value
        }

    private lateinit var packetList: Array<Packet>

    companion object {

        fun parse(buffer: ByteBuffer, type: ReplayDataType): PacketChunk {
            val chunk = PacketChunk(buffer.int)
            val count = buffer.int
            if (count<0 || count > buffer.remaining()) {
                throw ChunkParseException("packet count is $count, buffer remaining is ${buffer.remaining()}")
            }
            chunk.packets = Array(count) { Packet.parse(buffer, type) }
            return chunk
        }

    }

}
