/*
 * Merges one packet producer per configured data type into a single stream ordered by npt. peek
 * and poll both pick the producer with data whose next packet is earliest and cache its index.
 * poll consumes from that producer and clears the cache so the next call compares again, and reset
 * seeks every producer and clears it as well.
 */
package com.vallenix.tutor.live.replay.player.source

import android.util.Log
import com.vallenix.tutor.live.replay.player.ReplayDataConfig
import com.vallenix.tutor.live.replay.player.data.Packet

class ReplayPacketStream(
    source: ReplayPacketSource,
    startTime: Long,
    private val strategy: ReplayDataConfig,
    observer: PacketFetchListener?
) {

    companion object {
        private const val LOG_TAG = "ReplayPacketStream"
    }

    private val streams = strategy.dataTypes.mapIndexed { index, type ->
        Log.i(LOG_TAG, "index = $index, producer = $type")
        ReplayPacketProducer(type, startTime, source, observer)
    }.toMutableList()

    private var currentIndex = -1

    val hasData: Boolean
        get() = streams.asSequence().filter { strategy.filter(it) }.all { it.hasData() }

    fun reset(time: Long) {
        Log.i(LOG_TAG, "reset: $time")
        this.currentIndex = -1
        streams.forEach { it.seek(time) }
    }

    fun peek(): Packet {
        selectNextStream()
        // If no producer has data, the index stays -1 and the list lookup throws, so callers need
        // data first.
        return streams[currentIndex].peekPacket()
    }

    fun poll(): Packet {
        selectNextStream()
        val packet = streams[currentIndex].nextPacket()
        Log.i(LOG_TAG, "poll(), ${packet.npt}, index = $currentIndex")
        currentIndex = -1
        return packet
    }

    fun close() {
        Log.i(LOG_TAG, "close()")
        this.currentIndex = -1
        synchronized(this) {
            streams.forEach { it.close2() }
            streams.clear()
        }
    }

    fun flush() {
        streams.forEach { it.logSnapshot() }
    }

    // Picks the stream with data whose next packet has the earliest npt, or -1 if none has data.
    private fun selectNextStream() {
        // A cached index from an earlier peek is reused, so peek then poll returns the same
        // packet.
        if (currentIndex < 0) {
            // With next npts of 40 and 25 in producers 0 and 1, index 1 is chosen.
            currentIndex = streams.withIndex()
                .filter { it.value.hasData() }
                .minBy { it.value.peekPacket().npt }
                ?.index
                ?: -1
        }
    }
}
