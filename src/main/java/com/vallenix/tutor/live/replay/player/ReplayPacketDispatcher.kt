/*
 * Buffers packet batches while caching is on and hands them to a single background thread. That
 * thread routes media packets to the replay engine and user-data packets to the listener.
 * stopCachingAndFlush drains the buffer as one flush batch, and a flush then confirms the engine
 * reset and reports ready. reset requests an engine reset and drops buffered batches, while pause
 * and resume gate packets not yet delivered.
 */
package com.vallenix.tutor.live.replay.player

import android.util.Log
import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import com.vallenix.tutor.live.engine.ReplayEngineListener
import com.vallenix.tutor.live.engine.ReplayEngineWrapper
import com.vallenix.tutor.live.replay.player.data.Packet
import java.util.concurrent.Executors

class ReplayPacketDispatcher(private val replayEngineCallback: ReplayEngineListener) {
    /**
     * Read and written only on calling threads, never on the executor, and not synchronized.
     */
    private val cache = mutableListOf<Array<Packet>>()
    private var caching = true
    /**
     * Volatile because the worker thread reads it while callers write it.
     */
    @Volatile
    private var paused = false

    /**
     * One worker thread keeps batches delivered in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun dispatch(packets: List<Packet>, flush: Boolean = false) {
        if (caching && !flush) {
            cache.add(packets.toTypedArray())
        } else {
            // A flush discards batches still cached, so only the flush packets go out.
            if (flush) cache.clear()
            executor.execute {
                // Head packets and types that are neither media nor user data are dropped. After a
                // pause or an interrupt, the rest of the batch is skipped, and
                // Thread.interrupted() also clears the interrupt flag.
                packets.filterNot { it.isHeadPacket }.forEach { packet ->
                    if (!Thread.interrupted() && !paused) {
                        when {
                            ReplayDataType.isMediaType(packet.type) -> ReplayEngineWrapper.receivePacket(packet.payload, ReplayDataType.isAudioMediaType(packet.type), ReplayDataType.isRtpMediaType(packet.type))
                            ReplayDataType.isUserDataType(packet.type) -> {
                                Log.i("ReplayPacketDispatcher", "userData npt = ${packet.npt}")
                                replayEngineCallback.onDataReceived(packet.payload)
                            }
                        }
                    }
                }
                // Every flush confirms the reset and signals ready again once the batch has been
                // delivered.
                if (!paused && flush) {
                    ReplayEngineWrapper.confirmReset()
                    replayEngineCallback.onReady()
                }
            }
        }
    }

    fun stopCachingAndFlush() {
        if (!caching) {
            return
        }
        caching = false
        // The cache is copied and cleared before dispatch, so the flush call iterates over a
        // snapshot.
        val caps = ArrayList(cache)
        cache.clear()
        if (caps.isEmpty()) {
            // An empty flush still runs, so confirmReset and onReady fire even when nothing was
            // buffered.
            dispatch(ArrayList(), true)
        } else {
            dispatch(caps.flatMap { it.asList() }, true)
        }
    }

    fun startCaching() {
        if (caching) {
            return
        }
        // Later non-flush dispatches are buffered until the next stopCachingAndFlush.
        caching = true
    }

    fun reset() {
        // Changes neither caching nor paused, and batches already queued on the executor still
        // run.
        ReplayEngineWrapper.requestReset()
        cache.clear()
    }

    fun resume() {
        paused = false
    }

    fun pause() {
        paused = true
    }
}
