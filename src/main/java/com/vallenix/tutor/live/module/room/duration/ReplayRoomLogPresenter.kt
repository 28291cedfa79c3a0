package com.vallenix.tutor.live.module.room.duration

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.room.engine.ReplayController
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.getEpisodeId

class ReplayRoomLogPresenter : RoomLogPresenter() {
    /**
     * Resolved lazily on first access; throws IllegalStateException if no ReplayController is
     * registered in the room.
     */
    private val replayEngineService by lazy {
        val mediator =
            checkNotNull(getRoomInterface<RoomInterface>().mediator.get(ReplayController::class.java)) {
                "service [${ReplayController::class.simpleName}] not exists"
            }
        mediator
    }

    /**
     * Speed is read at destroy time, so it records the replay speed in effect when the room
     * closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        logger.with("episodeId", getEpisodeId())
            .with("speed", replayEngineService.getReplaySpeed())
            .with("userId", LiveAndroid.getSupports().userId)
            .logOnce("exitSpeed")
    }
}
