/*
 * Prepares playback at a seek position off the main thread. In the background it collects video
 * RTP and RTCP packets from the 3.5 seconds up to the seek time. It also pushes the head and
 * earlier user-data packets of the chunk at that time straight to the engine callback. The video
 * packets are then handed, on the main thread, to PacketPlayer.confirmSeek together with the seek
 * index. A cancelled task returns null at its next check, so nothing is delivered.
 */
package com.vallenix.tutor.live.replay.player

import android.os.AsyncTask
import android.util.Log
import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import com.vallenix.tutor.live.replay.player.source.ReplayPacketSource
import com.vallenix.tutor.live.replay.player.data.Packet

/**
 * 通过分片预先读取起始帧.
 */
class SeekTask(private val seekIndex: Int, private val seekTime: Long,
                              private val source: ReplayPacketSource, private val player: PacketPlayer) : AsyncTask<Void, Void, List<Packet>?>() {
    companion object {
        private const val TAG = "SeekTask"
    }

    override fun doInBackground(vararg params: Void): List<Packet>? {
        return loadPackets(*params)
    }

    override fun onPostExecute(result: List<Packet>?) {
        deliverPackets(result)
    }

    protected fun loadPackets(vararg params: Void): List<Packet>? {
        val baseTime = System.currentTimeMillis()
        // The window ends at the seek time and starts 3500 ms earlier, clamped to zero: seekTime
        // 10000 gives 6500..10000, and seekTime 2000 gives 0..2000.
        val range = LongRange(Math.max(seekTime - 3500, 0), seekTime)
        val dateTypes = arrayOf(ReplayDataType.VIDEO_RTP, ReplayDataType.VIDEO_RTCP)
        val buffer = ArrayList<Packet>()

        //优先获取视频数据
        for (dateType in dateTypes) {
            if (isCancelled) return null
            val rangeBaseTime = System.currentTimeMillis()
            val startChunk = source.findChunkIndex(dateType, range.first)
            Log.i(TAG, "diff 1 = ${System.currentTimeMillis() - rangeBaseTime}, startIndex = $startChunk")
            val endChunk = source.findChunkIndex(dateType, range.last)
            Log.i(TAG, "diff 2 = ${System.currentTimeMillis() - rangeBaseTime}, lastIndex = $endChunk")
            // Every chunk overlapping the window is read, and only packets whose npt falls inside
            // the window are kept.
            for (chunk in startChunk..endChunk) {
                if (isCancelled) return null
                val packets = source.readChunkPackets(dateType, chunk)
                Log.i(TAG, "diff 3 = ${System.currentTimeMillis() - rangeBaseTime}")
                if (isCancelled) return null
                packets?.filterTo(ArrayList<Packet>()) { packet -> range.contains(packet.npt) }?.also { outPackets ->
                    Log.i(TAG, "diff 4 = ${System.currentTimeMillis() - rangeBaseTime}")
                    if (isCancelled) return null
                    buffer.addAll(outPackets)
                }
            }
        }

        Log.i(TAG, "media data finish = ${System.currentTimeMillis() - baseTime}")

        //user data packet
        val userChunk = source.findChunkIndex(ReplayDataType.USER_DATA, seekTime)
        // Only the chunk containing seekTime is read; its head packets and packets before the seek
        // time rebuild state up to that point.
        val userPackets = source.readChunkPackets(ReplayDataType.USER_DATA, userChunk)?.
                filterTo(ArrayList<Packet>()) { packet -> packet.isHeadPacket || packet.npt < seekTime }
        userPackets?.takeIf { it.isNotEmpty() }?.also {
            if (isCancelled) return null
            player.roomInterface.roomController.sendEvent17()
            // This runs on the background thread, between the two room controller events, and
            // passes the payloads in packet order.
            player.replayEngineCallback.onDataBlocks(ArrayList<ByteArray?>(it.size).also { list ->
                it.forEach { packet -> list.add(packet.payload) }
            })
            player.roomInterface.roomController.sendEvent18()
        }
        Log.i(TAG, "user data finish = ${System.currentTimeMillis() - baseTime}")
        return buffer
    }

    protected fun deliverPackets(packets: List<Packet>?) {
        packets?.also { player.confirmSeek(seekIndex, it) }
    }
}
