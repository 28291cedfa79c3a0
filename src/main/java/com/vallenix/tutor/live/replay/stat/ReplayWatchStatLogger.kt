/*
 * Records a replay viewing session as watch records: a command record whenever a player action
 * arrives through receiveCommand, and a cycle record on every tick of a main-thread timer. Each
 * record is inserted into ReplayWatchRepository, and ReplayWatchStatUploader.start() is called
 * after each insert. Construction starts the timer and registers background and foreground
 * listeners, and an END command stops the timer and removes those listeners. Commands update the
 * shared started, playSpeed, replayModel and replayStatus fields, and cycle records read them.
 */
package com.vallenix.tutor.live.replay.stat

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.log.LazyLogger
import com.bramenia.android.common.helper.ForegroundTracker

class ReplayWatchStatLogger @JvmOverloads constructor(
        private val courseId: Int,
        private val sessionId: Int,
        private val longInterval: Boolean,
        private val playerStatMonitor: PlayerStatMonitor) {

    interface PlayerStatMonitor {
        fun getPosition(): Long

        fun getDuration(): Long
    }

    /**
     * Set by the first START and cleared by END. A START while this is true is recorded as RESUME,
     * and a SEEK while it is false is dropped.
     */
    private var started = false
    private val supportsId = LiveAndroid.getSupports().udid

    private val ticker = ReplayCycleTimer()
    /**
     * Read from the player once, on first use, and reused in every record and in clampedPosition.
     */
    private val duration: Long by lazy { playerStatMonitor.getDuration() }

    private var playSpeed = 1.0f
    private var replayModel = ReplayModel.FOREGROUND
    private var replayStatus = ReplayStatus.UNKNOWN

    /**
     * Held as fields so that stopTicking can pass the same lambda instances to the remove calls.
     */
    private val backgroundAction = { receiveCommand(ReplayAction.BACKGROUND) }
    private val foregroundAction = { receiveCommand(ReplayAction.FOREGROUND) }

    init {
        ticker.start()
        ForegroundTracker.addStopListener(backgroundAction)
        ForegroundTracker.addStartListener(foregroundAction)
    }

    /**
     * 30 seconds when longInterval is set, otherwise 10 seconds. It is read again each time the
     * timer reschedules.
     */
    private val cycleInterval: Long
        get() = if (longInterval) 30000L else 10000L

    /**
     * Caps the player position at duration. For example, a position of 125000 with a duration of
     * 120000 yields 120000.
     */
    private val clampedPosition: Long
        get() {
            val position = playerStatMonitor.getPosition()
            return if (position < duration) position else duration
        }

    @JvmOverloads
    fun receiveCommand(action: ReplayAction, seekEndPos: Long = -1L, speed: Float = -1f) {
        LazyLogger.logSecond("ReplayWatchStatLogger/receiveReplayCommand") {
            putExtra("action", action.name)
            putExtra("seekEndPos", seekEndPos)
            putExtra("speed", speed)
        }
        val position = clampedPosition

        // 特殊命令在这里处理
        var seekStartPos = -1L
        var realAction = action
        when (action) {
            // Background and foreground switches change only replayModel, which appears in cycle
            // records. They are still uploaded as command records.
            ReplayAction.FOREGROUND -> replayModel = ReplayModel.FOREGROUND
            ReplayAction.BACKGROUND -> replayModel = ReplayModel.BACKGROUND
            ReplayAction.START -> {
                if (started) realAction = ReplayAction.RESUME
                started = true
            }
            // Stops the cycle timer and detaches the tracker listeners.
            ReplayAction.END -> {
                started = false
                stopTicking()
            }
            // Stores the speed argument unchanged, so it is -1 if the caller omitted it.
            ReplayAction.SPEED -> playSpeed = speed
            ReplayAction.SEEK -> {
                // A seek before any START returns here with no status change and no record.
                // Otherwise, seekStartPos is the clamped position at the moment of the seek.
                if (!started) return
                seekStartPos = position
                realAction = action
            }
            else -> {
            }
        }

        // The resolved action is used, so a repeated START counts as RESUME and still sets the
        // status to PLAYING.
        updateStatus(realAction)

        val record = createCommandRecord(realAction, position, seekStartPos, seekEndPos)
        uploadRecord(record)
    }

    private fun stopTicking() {
        ticker.stop()
        ForegroundTracker.removeStopListener(backgroundAction)
        ForegroundTracker.removeStartListener(foregroundAction)
    }

    /**
     * Only START, RESUME, PAUSE and END change the status. Seek, speed and model changes leave it
     * as it is.
     */
    private fun updateStatus(action: ReplayAction) {
        when (action) {
            ReplayAction.START, ReplayAction.RESUME -> replayStatus = ReplayStatus.PLAYING
            ReplayAction.PAUSE, ReplayAction.END -> replayStatus = ReplayStatus.PAUSE
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Despite its name, timestamp is the clamped player position, and it becomes the record
     * position.
     */
    private fun logCycle(timestamp: Long) {
        val record = createCycleRecord(timestamp)
        uploadRecord(record)
    }

    /**
     * Cycle records carry status, speed and model, but no action or seek fields.
     */
    private fun createCycleRecord(position: Long): ReplayWatchRecord {
        val record = createRecord(ReplayRecordType.CYCLE, position)
        record.status = replayStatus.value
        record.playSpeed = playSpeed
        record.playModel = replayModel.value
        return record
    }

    /**
     * Command records carry action, seek positions and speed, but not status or model.
     */
    private fun createCommandRecord(action: ReplayAction, position: Long, seekStartPos: Long, seekEndPos: Long): ReplayWatchRecord {
        val record = createRecord(ReplayRecordType.COMMAND, position)
        record.action = action.value
        record.seekStartPos = seekStartPos
        record.seekEndPos = seekEndPos
        record.playSpeed = playSpeed
        return record
    }

    /**
     * Fills the fields shared by both record kinds and stamps the record with the current
     * wall-clock time.
     */
    private fun createRecord(type: ReplayRecordType, position: Long): ReplayWatchRecord {
        return ReplayWatchRecord(supportsId,
                sessionId,
                courseId,
                duration,
                System.currentTimeMillis(),
                type.value,
                position)
    }

    private val supportId: Long
        get() {
            val supports = LiveAndroid.getSupports()
            return supports.udid
        }

    /**
     * The record is inserted into the repository before the uploader is started.
     */
    private fun uploadRecord(record: ReplayWatchRecord) {
        ReplayWatchRepository.insertRecord(record)
        ReplayWatchStatUploader.start()
    }

    /**
     * Posts itself on the main looper, and each run posts again, so a cycle record is written
     * every cycleInterval until stop. start first clears any pending posts, so only one chain
     * runs.
     */
    private inner class ReplayCycleTimer : Runnable {

        private val handler: Handler

        init {
            handler = Handler(Looper.getMainLooper())
        }

        fun start() {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(this, cycleInterval)
        }

        override fun run() {
            logCycle(clampedPosition)
            handler.postDelayed(this, cycleInterval)
        }

        fun stop() {
            handler.removeCallbacksAndMessages(null)
        }
    }
}
