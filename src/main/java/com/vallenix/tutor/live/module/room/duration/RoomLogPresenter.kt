/*
 * Base presenter for room logging: it notes its creation time, logs a display event once services
 * are ready, and on destroy logs the seconds elapsed since creation, plus a trial-lesson duration
 * event for past replays. Every event goes through the room-wide FrogLogger from
 * RoomLoggerService.
 */
package com.vallenix.tutor.live.module.room.duration

import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.module.room.logging.RoomLoggerService
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.room.roominterface.getLessonId
import com.vallenix.tutor.live.room.roominterface.isPastReplay

abstract class RoomLogPresenter : BaseRoomP() {
    /**
     * Captured at construction, so the durations count from presenter creation, not from
     * onServiceReady.
     */
    private val roomStartTime = TimeUtils.now()
    private val roomLoggerService by lazy {
        // Resolved on first access; throws IllegalStateException with the message below if the
        // mediator has no RoomLoggerService.
        val mediator = checkNotNull(getRoomInterface<RoomState2>().mediator.getService(RoomLoggerService::class.java)) {
            "service [${RoomLoggerService::class.simpleName}] not exists"
        }
        mediator
    }

    protected val logger: FrogLogger
        get() = roomLoggerService.getLogger()

    override fun onServiceReady() {
        super.onServiceReady()
        logDisplay()
    }

    private fun logDisplay() {
        logger.withParam("episodeId", getEpisodeId())
                .logOnce("display")
    }

    override fun onDestroy() {
        super.onDestroy()
        logDurationForCommon()
        logDurationForPastReplay()
    }

    private fun logDurationForCommon() {
        logger.withParam("episodeId", getEpisodeId())
                .withParam("duration", TimeUtils.elapsedSeconds(roomStartTime))
                .logOnce("duration")
    }

    private fun logDurationForPastReplay() {
        // Past replays send a second event through logEvents under an explicit path, keyed by
        // lessonId rather than episodeId.
        if (isPastReplay()) {
            logger.withParam("lessonId", getLessonId())
                    .withParam("duration", TimeUtils.elapsedSeconds(roomStartTime))
                    .logEvents("/event/trialLesson/duration")
        }
    }
}
