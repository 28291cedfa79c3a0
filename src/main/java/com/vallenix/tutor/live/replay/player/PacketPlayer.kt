/*
 * Plays recorded replay packets on a dedicated timer thread, releasing each packet to the
 * dispatcher once the NptTimer's play time reaches that packet's npt. prepare must run first,
 * because it sets the lateinit source, stream, timer and thread, starts the thread, and arms a
 * 30-second starving check on the main looper. play, pause, seekTo, confirmSeek and setSpeed
 * change paused, pendingSeek and activeSeek under one ReentrantLock, then signal playCondition so
 * the timer thread re-evaluates. A seek starts a SeekTask and is handed to the timer thread, which
 * resets timer and stream and waits until confirmSeek marks the request confirmed. If the stream
 * stays empty for more than 30 seconds, the player reports an error and stops itself.
 */
package com.vallenix.tutor.live.replay.player

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.engine.MediaInfo
import com.vallenix.tutor.live.engine.ReplayEngineListener
import com.vallenix.tutor.live.engine.ReplayEngineWrapper
import com.vallenix.tutor.live.module.lark.qoe.ReplaySeekQoe
import com.vallenix.tutor.live.replay.player.source.PacketFetchListener
import com.vallenix.tutor.live.replay.player.source.ReplayPacketSource
import com.vallenix.tutor.live.replay.player.source.ReplayPacketStream
import com.vallenix.tutor.live.replay.player.data.Packet
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.util.LiveUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PacketPlayer @JvmOverloads constructor(
    val roomInterface: RoomInterface<*>,
    val replayEngineCallback: ReplayEngineListener,
    private val hasStarvingCallback: Boolean = false
) {

    private lateinit var source: ReplayPacketSource
    private lateinit var stream: ReplayPacketStream
    private lateinit var timerThread: Thread
    private lateinit var nptTimer: NptTimer
    /**
     * Only the latest seek task is kept, and seekTo cancels it when a newer seek arrives.
     */
    private var seekTask: SeekTask? = null
    /**
     * playPackets drops packets whose npt is below this value; nothing resets it after the seek
     * completes.
     */
    private var seekTargetNpt = 0L

    /**
     * Set by seekTo and cleared when the timer thread takes it; a newer seekTo simply replaces it,
     * so only the latest request is ever taken.
     */
    private var pendingSeek: SeekRequest? = null
    /**
     * The request the timer thread is waiting on; confirmSeek accepts either this request or the
     * pending one.
     */
    private var activeSeek: SeekRequest? = null

    private val lock = ReentrantLock()
    private val playCondition = lock.newCondition()

    private val packetDispatcher: ReplayPacketDispatcher = ReplayPacketDispatcher(replayEngineCallback)
    private var paused = true
    /**
     * Long.MAX_VALUE means not starving, so currentTimeMillis minus it is negative and can never
     * pass the 30-second threshold.
     */
    private var lastStarvingTime = Long.MAX_VALUE
    private val timerRunnable = Runnable {
        try {
            // stop() interrupts this thread; await inside the loop then throws
            // InterruptedException, which the catch below logs, and the thread ends.
            while (!Thread.currentThread().isInterrupted) {
                if (awaitCanPlayLocked()) {
                    playPackets()
                }
            }
        } catch (e: Exception) {
            Log.e("ReplayPacketPlayer", "Error: " + e + ".message, " + e.cause)
        }
    }
    /**
     * Ids count up from 0, so a late confirmation for an older seek does not match the current
     * request.
     */
    private val seekIdCounter = AtomicInteger(0)
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Runs 30 s after prepare unless play() cancels it first.
     */
    private val starvingCheckTask: () -> Unit = {
        if (!LiveUtils.shouldSkipStarvingCheck()) {
            notifyStarvingError()
        }
    }

    fun prepare(startNpt: Long) {
        Log.i("ReplayPacketPlayer", "prepare $startNpt")
        timerThread = Thread(timerRunnable, "player_timer_thread")
        nptTimer = NptTimer(startNpt)
        paused = true

        source = ReplayPacketSource(roomInterface)

        // The listener is created only when hasStarvingCallback is set; missing data then raises
        // the starving error at once.
        val fetchListener = if (hasStarvingCallback) {
            object : PacketFetchListener {
                override fun onMissingData() {
                    notifyStarvingError()
                }
            }
        } else null
        val dataConfig = ReplayDataConfig.create(roomInterface)
        stream = ReplayPacketStream(source, startNpt, dataConfig, fetchListener)

        val streamInfo = roomInterface.roomEvents.replayState.episodeReplayInfo?.replayMediaInfo?.payload
        // Stream info is passed to the engine before the timer thread starts.
        ReplayEngineWrapper.setStreamInfo(streamInfo)

        timerThread.start()

        val mediaInfo = roomInterface.roomEvents.replayState.episodeReplayInfo?.let {
            MediaInfo(0, it.replayMediaInfo.duration.toInt(), 0)
        }
        replayEngineCallback.onMediaInfoReady(mediaInfo)
        packetDispatcher.resume()

        scheduleStarvingCheck()
    }

    fun currentNpt() = nptTimer.getCurrentNpt()

    /**
     * Returns -1 when no replay info exists, which makes seekTo ignore every request.
     */
    fun duration(): Long = roomInterface.roomEvents.replayState.episodeReplayInfo?.replayMediaInfo?.duration ?: -1L

    fun play() {
        Log.i("ReplayPacketPlayer", "play()")
        // Cancels the pending check even when the thread has already died.
        cancelStarvingCheck()

        if (!timerThread.isAlive) {
            return
        }
        lock.safeRun {
            // Acts only on a paused-to-playing change; the signal wakes the timer thread blocked
            // in awaitCanPlayLocked.
            if (paused) {
                paused = false
                ReplayEngineWrapper.play()
                packetDispatcher.stopCachingAndFlush()
                playCondition.signalAll()
            }
        }
    }

    fun pause() {
        Log.i("ReplayPacketPlayer", "pause()")

        if (!timerThread.isAlive) {
            return
        }
        lock.safeRun {
            if (!paused) {
                paused = true
                ReplayEngineWrapper.pause()
                // While paused, the dispatcher caches packets, and play() flushes them after the
                // engine resumes.
                packetDispatcher.startCaching()
                playCondition.signalAll()
            }
        }
    }

    val isPlaying: Boolean
        get() = !paused

    fun stop() {
        Log.i("ReplayPacketPlayer", "stop()")
        // When stop runs on the timer thread itself (through notifyStarvingError), the interrupt
        // flag ends the loop at its next check instead.
        if (timerThread.isAlive) {
            timerThread.interrupt()
        }
        cancelStarvingCheck()
        nptTimer.setElapse(false)
        stream.close()
        packetDispatcher.pause()
    }

    fun seekTo(seekNpt: Long) {
        // The result is negative only when the duration is unknown or seekNpt is negative; for
        // example, with a duration of 60000 a seek to 90000 becomes 60000.
        val clampedNpt = clampSeekTime(seekNpt)
        if (clampedNpt < 0) {
            return
        }
        lock.safeRun {
            // The signal below wakes the timer thread even when paused, because its wait also ends
            // once pendingSeek is set.
            seekTask?.let {
                // cancel the previous seek task
                it.cancel(true)
            }
            val seekId = seekIdCounter.getAndAdd(1)
            seekTargetNpt = clampedNpt
            Log.i("ReplayPacketPlayer", "seekTo($clampedNpt), seekId = $seekId")

            pendingSeek = SeekRequest(seekId, clampedNpt)
            seekTask = SeekTask(seekId, clampedNpt, source, this).also {
                it.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }

            packetDispatcher.reset()
            playCondition.signalAll()
        }
    }

    fun confirmSeek(seekId: Int, packets: List<Packet>?) {
        Log.i("ReplayPacketPlayer", "confirmSeek($seekId, ${packets?.size})")

        lock.safeRun {
            // A request is accepted if its id matches or if it was already confirmed earlier; the
            // signal then wakes the timer thread waiting on confirmation.
            if (confirmSeekRequest(activeSeek, seekId)
                || confirmSeekRequest(pendingSeek, seekId)
            ) {
                // make sure the seek request is latest.
                packets?.let {
                    packetDispatcher.dispatch(it, true)
                }
            }
            playCondition.signalAll()
            stream.flush()
        }
    }

    fun setSpeed(speed: Float) {
        ReplayEngineWrapper.setPlaySpeed(speed)
        // The timer is told whether it is running, and the signal wakes the timed wait in
        // playPackets so it recomputes its remaining sleep at the new speed.
        nptTimer.setSpeed(speed, !paused)
        lock.safeRun {
            playCondition.signalAll()
        }
    }

    private fun confirmSeekRequest(request: SeekRequest?, seekId: Int): Boolean {
        if (request == null) {
            return false
        }
        // A non-matching id leaves the flag unchanged, so the return value is also true for a
        // request confirmed earlier.
        if (request.seekId == seekId) {
            request.confirmed = true
        }
        return request.confirmed
    }

    private fun onStarving(isStarving: Boolean) {
        Log.i("ReplayPacketPlayer", "starving is $isStarving")
        replayEngineCallback.onLoadingChanged(isStarving)
        // Reporting starving again more than 30 s after the previous report raises an error; for
        // example, true at 0 ms and again at 31000 ms gives a seekCost of 31000.
        if (isStarving) {
            val seekCost = System.currentTimeMillis() - lastStarvingTime
            if (seekCost > 30_000) {
                notifyStarvingError()
            }
        } else {
            if (!roomInterface.roomBundle.isOfflineMode) {
                ReplaySeekQoe.succeed()
            }
        }
        lastStarvingTime = if (isStarving) System.currentTimeMillis() else Long.MAX_VALUE
    }

    private fun notifyStarvingError() {
        Log.d("ReplayPacketPlayer", "notify starving error")
        replayEngineCallback.onProgress(600, 0)
        // Passing through stop() ends the timer thread and closes the stream.
        stop()
        if (!roomInterface.roomBundle.isOfflineMode) {
            ReplaySeekQoe.fail()
        }
    }

    private fun scheduleStarvingCheck() {
        handler.postDelayed(InvokeRunnable(starvingCheckTask), 30_000)
    }

    private fun cancelStarvingCheck() {
        // Passing null removes everything on this handler, and this handler posts only starving
        // checks.
        handler.removeCallbacksAndMessages(null)
    }

    private fun clampSeekTime(seekNpt: Long): Long {
        // Clamps only the upper bound; negative results are rejected by seekTo.
        return Math.min(duration(), seekNpt)
    }

    /**
     * 此方法将会获取锁。
     * @return true, 可以播放
     *         false, 不可以播放
     */
    private fun awaitCanPlayLocked(): Boolean {
        // Phase one blocks while paused with no seek waiting and freezes the timer during the
        // wait. The lock is no longer held when this method returns.
        lock.safeRun {
            while (paused && pendingSeek == null) {
                nptTimer.setElapse(false)
                Log.i("ReplayPacketPlayer", "canPlay, wait pause")
                playCondition.await()
            }
        }

        // handle seek requests.
        Log.i("ReplayPacketPlayer", "canPlay, incomingSeek notNull " + (pendingSeek != null))
        while (true) {
            // Takes the request under the lock but resets the timer and stream outside it, so
            // seekTo and confirmSeek are not blocked meanwhile.
            val pendingSeek = lock.withLock {
                this.pendingSeek?.also {
                    // move to active seek.
                    activeSeek = it
                    this@PacketPlayer.pendingSeek = null
                }
            } ?: break

            nptTimer.reset(pendingSeek.npt)
            stream.reset(pendingSeek.npt)

            // wait seek request be confirmed.
            lock.safeRun {
                // The wait also ends when a newer seek arrives; the outer loop then takes that
                // seek instead. For example, if seek 4 is active and seek 5 comes in before
                // confirmation, both resets are redone at 5's npt.
                while (this@PacketPlayer.pendingSeek == null
                    && !pendingSeek.confirmed
                ) {
                    // wait seek confirmation
                    Log.i("ReplayPacketPlayer", "canPlay, wait seek confirm")
                    playCondition.await()
                }
            }
            // finish this seek operation
            activeSeek = null
        }

        // seek over, start timer
        if (!paused) {
            nptTimer.setElapse(true)
        }
        return !paused
    }

    private fun playPackets() {
        Log.i("ReplayPacketPlayer", "play packets")

        // Snapshot of play time; only packets at or before it are released this round.
        val curMaxReadNpt = nptTimer.getCurrentNpt()
        Log.i("ReplayPacketPlayer", "curMaxReadNpt: $curMaxReadNpt, time = ${TimeUtils.formatShortDuration(curMaxReadNpt)}")
        val unpackedPackets = mutableListOf<Packet>()
        // The loop drains every packet up to the current npt.
        while (stream.hasData) {
            val outPkt = stream.peek()
            // Example: with seekTargetNpt 5000 and a current npt of 6000, packets at 4800, 5500
            // and 6200 are dropped, collected and left in place respectively.
            if (outPkt.npt < seekTargetNpt) {
                // fast forward
                stream.poll()
            } else if (outPkt.npt <= curMaxReadNpt) {
                unpackedPackets.add(stream.poll())
            } else {
                // npt is beyond the current play time
                break
            }
        }

        if (unpackedPackets.isNotEmpty()) {
            Log.i("ReplayPacketPlayer", "dispatch")
            // Clears the starving state each time data is actually dispatched.
            onStarving(false)
            packetDispatcher.dispatch(unpackedPackets)
        }

        if (!stream.hasData) {
            // stream is exhausted
            onStarving(true)
            // The timer is frozen while buffering so that play time does not run ahead of the
            // data.
            nptTimer.setElapse(false)
            stream.reset(nptTimer.getCurrentNpt())
            var nextTime = 0L
            lock.safeRun {
                // Polls every 100 ms until data arrives or a seek is requested, and gives up once
                // more than 30000 ms have been waited.
                while (pendingSeek == null && !stream.hasData) {
                    Log.i("ReplayPacketPlayer", "play wait until timeout, $nextTime")
                    playCondition.await(100, TimeUnit.MILLISECONDS)
                    nextTime += 100

                    if (nextTime > 30_000) {
                        // still buffering after 30s, stop.
                        notifyStarvingError()
                        break
                    }
                }
            }
            // If a seek is pending, the timer is left stopped so awaitCanPlayLocked can reset it
            // first.
            if (pendingSeek == null) {
                nptTimer.setElapse(true)
            }
        } else {
            val nextNpt = stream.peek().npt
            val sleepInterval = nextNpt - nptTimer.getCurrentNpt()
            Log.i("ReplayPacketPlayer", "nextTime: $sleepInterval")

            // Waits at least 30 ms of play time, converted to wall time by dividing by speed; for
            // example, with the next packet 100 ms ahead at speed 2, this waits 50 ms.
            var nextTime = Math.max(sleepInterval, 30L).toFloat().div(nptTimer.getSpeed()).toLong()
            lock.safeRun {
                // The deadline is measured in play time, so after each wake the remaining wall
                // time is recomputed from the current npt and speed, which covers speed changes
                // and early wakeups.
                val deadline = currentNpt() + Math.max(sleepInterval, 30L)
                while (pendingSeek == null && nextTime > 0) {
                    Log.i("ReplayPacketPlayer", "nextTime in while: $nextTime")
                    playCondition.await(nextTime, TimeUnit.MILLISECONDS)
                    nextTime = deadline.minus(currentNpt()).toFloat().div(nptTimer.getSpeed()).toLong()
                    if (nextNpt == Long.MAX_VALUE && paused) {
                        // maybe paused
                        break
                    }
                }
            }
        }
    }

    companion object {}

    /**
     * Acquires the lock and always releases it in finally, even when block throws, for example
     * with an InterruptedException from await.
     */
    private inline fun ReentrantLock.safeRun(block: () -> Unit) {
        try {
            lock()
            Log.i("ReplayPacketPlayer", "safeRun, lock: ${Thread.currentThread().name}")
            block()
        } finally {
            unlock()
            Log.i("ReplayPacketPlayer", "safeRun, unlock: ${Thread.currentThread().name}")
        }
    }
}
