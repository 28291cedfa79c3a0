/*
 * Prefetches packets of one replay data type on its own thread into a queue that a player drains
 * with nextPacket. The fetch position is the pair of npt and nextChunkIndex, guarded by one lock;
 * seek and nextPacket rewrite it through resetTo and wake the thread. Every fetch snapshots that
 * pair first and drops its result when hasReset shows the pair changed meanwhile, so a chunk read
 * for an old position is not queued after a reset. Reaching the end appends an empty packet and
 * marks the stream completed; close2 stops the thread.
 */
package com.vallenix.tutor.live.replay.player.source

import android.util.Log
import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import com.vallenix.tutor.live.replay.player.data.Packet
import java.util.Arrays
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock

class ReplayPacketProducer(val replayDataType: ReplayDataType,
                           @Volatile private var npt: Long,
                           private val source: ReplayPacketSource,
                           private val listener: PacketFetchListener?) {
    private val tag: String = "ReplayPacketProducer:$replayDataType"
    private val queue = LinkedList<Packet>()

    /**
     * Loops until interrupted; an interrupt during the wait ends the loop through
     * InterruptedException.
     */
    private val fetchThread = Thread({
        try {
            while (!Thread.currentThread().isInterrupted) {
                waitForConsumer()
                fetchNextChunk()
            }
        } catch (e: InterruptedException) {
            Log.i("ReplayPacketTypeStream", "fetchReplayPackets: $e")
        }

    }, tag)

    @Volatile private var completed = false
    private val chunkCount: Int = source.getChunkCount(replayDataType)
    /**
     * A value of -1 means no chunk has been fetched since the last reset, so the next fetch starts
     * from the chunk holding npt.
     */
    @Volatile private var nextChunkIndex = -1
    /**
     * Counts how many chunks the fetcher has run ahead of the chunk containing npt, measured
     * before the latest fetch.
     */
    @Volatile private var gap = 0

    private val lock: ReentrantLock = ReentrantLock()
    private val notEmpty = lock.newCondition()
    private val notFull = lock.newCondition()

    /**
     * This runs after every property above is initialised, so the thread never sees an unset lock,
     * condition or queue.
     */
    init {
        fetchThread.start()
        Log.i(tag, "start()")
    }

    @Throws(InterruptedException::class)
    private fun waitForConsumer() {
        try {
            lock.lock()
            // Worked example after a reset where npt lies in chunk 5: successive fetches compute
            // gap -6, 1 and 2 and read chunks 5, 6 and 7. With gap 2 and a non-empty queue, the
            // thread then sleeps until resetTo signals.
            while (completed || npt == -1L || (queue.size > 0 && gap > 1)) {
                Log.i(tag, "wait, completed = $completed, npt = $npt, gap = $gap")
                notEmpty.await()
            }
        } finally {
            lock.unlock()
        }
    }

    private fun fetchNextChunk() {
        val currentToken: Long
        val currentIndex: Int
        val chunkIndex: Int

        try {
            lock.lock()
            currentToken = npt
            currentIndex = nextChunkIndex
            val startIndex = source.findChunkIndex(replayDataType, npt)
            gap = nextChunkIndex - startIndex
            Log.i(tag, "chunkIndex = $startIndex, nextIndex = $nextChunkIndex")
            // After a reset nextChunkIndex is -1, so the chunk holding npt is used; otherwise
            // fetching continues chunk by chunk.
            chunkIndex = Math.max(startIndex, nextChunkIndex)
            if (chunkIndex == -1 || chunkIndex >= chunkCount) {
                completed = true
                Log.i(tag, "fetch complete")
                // The empty packet marks the end of the stream for the consumer, and completed
                // makes waitForConsumer block until a reset.
                queue.offer(Packet.empty())
                return
            }
        } finally {
            lock.unlock()
        }

        if (hasReset(currentToken, currentIndex)) {
            Log.i(tag, "resetHappened 1")
            return
        }

        val packets = source.readChunkPackets(replayDataType, chunkIndex)
        Log.i(tag, "fetch: npt = $currentToken, chunkIndex = $chunkIndex, packets = ${packets?.size
                ?: 0}, size = ${queue.size}")

        if (hasReset(currentToken, currentIndex)) {
            Log.i(tag, "resetHappened 2")
            return
        }

        //监听错误.
        if (packets == null) {
            // A null read leaves nextChunkIndex unchanged, so the same chunk is tried again on the
            // next pass.
            if (listener != null) {
                listener.onMissingData()
                return
            }
        }

        if (packets != null) {
            // Skips head packets and anything before the fetch position; all stops adding at the
            // first reset detected, which leaves newPackets false.
            val newPackets = packets
                    .filter { packet -> packet.npt >= currentToken && !packet.isHeadPacket }
                    .all { packet ->
                        try {
                            lock.lock()
                            if (hasReset(currentToken, currentIndex)) {
                                Log.i(tag, "resetHappened 3")
                                return@all false
                            }
                            queue.add(packet)
                        } finally {
                            lock.unlock()
                        }
                        true
                    }

            if (newPackets) {
                try {
                    lock.lock()
                    // Advancing only when no reset has occurred keeps the -1 index that a reset
                    // sets.
                    if (!hasReset(currentToken, currentIndex))
                        nextChunkIndex = chunkIndex + 1
                } finally {
                    lock.unlock()
                }
            }
        }

        val top = queue.peek()
        Log.i(tag, "queue size = ${queue.size}, peek npt = ${top?.npt ?: -1}")
    }

    private fun hasReset(npt: Long, chunkIndex: Int): Boolean {
        return npt != this@ReplayPacketProducer.npt || chunkIndex != this@ReplayPacketProducer.nextChunkIndex
    }

    fun hasData(): Boolean = queue.isNotEmpty() || completed

    fun seek(npt: Long) {
        resetTo(npt, true)
    }

    /**
     * clearQueue separates a seek, which discards queued packets, from the top-up in nextPacket,
     * which keeps them.
     */
    private fun resetTo(npt: Long, clearQueue: Boolean) {
        try {
            lock.lock()
            this.npt = npt
            this.completed = false
            this.nextChunkIndex = -1
            this.gap = 0
            if (clearQueue) {
                queue.clear()
                notFull.signal()
            }
            notEmpty.signal()
            Log.i(tag, "reset: $npt, queue = ${queue.size}")
        } finally {
            lock.unlock()
        }
    }

    fun peekPacket(): Packet = queue.peek()

    fun nextPacket(): Packet {
        try {
            lock.lock()
            val result = queue.poll()
            notFull.signal()
            // Below 100 queued packets, the fetch position moves to just after the newest queued
            // packet without clearing the queue. For example, if that packet's npt is 12000,
            // fetching resumes at 12001 from the chunk holding it. The nested resetTo relocks the
            // reentrant lock already held here.
            if (queue.size < 100 && !completed) {
                val offset = queue.peekLast()?.npt ?: result.npt
                resetTo(offset + 1, false)
            }
            return result
        } finally {
            lock.unlock()
        }
    }

    fun close2() {
        Log.i(tag, "close()")
        fetchThread.interrupt()
    }

    fun logSnapshot() {
        try {
            lock.lock()
            Log.i(tag, "snapshot: " +
                    "npt = $npt, " +
                    "completed = $completed, " +
                    "queue size = ${queue.size}, " +
                    "top 5 = ${Arrays.toString(queue.subList(0, Math.min(queue.size, 5)).map { it.npt }.toTypedArray())}, " +
                    "tail 5 = ${Arrays.toString(queue.subList(Math.max(queue.size - 5, 0), queue.size).map { it.npt }.toTypedArray())}, " +
                    "nextChunkIndex = $nextChunkIndex, " +
                    "gap = $gap")
        } finally {
            lock.unlock()
        }
    }
}
