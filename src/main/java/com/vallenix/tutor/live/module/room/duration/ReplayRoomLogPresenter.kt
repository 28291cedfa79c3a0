/*
 * Adds an exitSpeed event to the base room logging on destroy, carrying the episode id, the replay
 * speed from the room's ReplayController service, and the user id.
 */
package com.vallenix.tutor.live.module.room.duration

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.room.engine.ReplayController
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.roominterface.getEpisodeId

class ReplayRoomLogPresenter : RoomLogPresenter() {
    private val replayEngineService by lazy {
        // Resolved on first access, which here happens in onDestroy; checkNotNull throws
        // IllegalStateException with the message below if the mediator has no ReplayController.
        val mediator =
            checkNotNull(getRoomInterface<RoomState2>().mediator.getService(ReplayController::class.java)) {
                "service [${ReplayController::class.simpleName}] not exists"
            }
        mediator
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.withParam("episodeId", getEpisodeId())
            .withParam("speed", replayEngineService.getReplaySpeed())
            .withParam("userId", LiveAndroid.getSupports().userId)
            .logOnce("exitSpeed")
    }
}
