/*
 * Holds one timed replay packet and reads packets from a buffer. A normal packet is an 8-byte npt,
 * a 4-byte size and the payload, while a head packet has only the size and payload, with its npt
 * given by the caller.
 */
package com.vallenix.tutor.live.replay.player.data

import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import java.nio.ByteBuffer

class Packet(val npt: Long, val payload: ByteArray?, val type: ReplayDataType?, val isHeadPacket: Boolean = false) {

    companion object {

        /**
         * Its npt is the largest Long, so it sorts after every real packet when packets are
         * compared by npt.
         */
        private val EMPTY = Packet(Long.MAX_VALUE, null, null)

        fun empty() = EMPTY

        fun parse(buffer: ByteBuffer, type: ReplayDataType): Packet {
            val npt = buffer.long
            val size = buffer.int
            if (size<0 || size>buffer.remaining()) {
                throw ChunkParseException("packet size is $size, buffer remaining is ${buffer.remaining()}")
            }
            val payload = ByteArray(size)
            buffer.get(payload)
            return Packet(npt, payload, type)
        }

        fun parseHead(buffer: ByteBuffer, npt: Long, type: ReplayDataType): Packet {
            val size = buffer.int
            if (size<0 || size>buffer.remaining()) {
                throw ChunkParseException("packet size is $size, buffer remaining is ${buffer.remaining()}")
            }
            val payload = ByteArray(size)
            buffer.get(payload)
            return Packet(npt, payload, type, true)
        }

        /**
         * Fields are read-only, so changing the npt builds a new packet that reuses the same
         * payload array.
         */
        fun withNpt(packet: Packet, npt: Long): Packet {
            return Packet(npt, packet.payload, packet.type, packet.isHeadPacket)
        }

    }
}
