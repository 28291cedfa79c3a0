/*
 * Reacts to a rescheduling notice that arrives as user data by asking the room's live engine
 * service to switch its group server. The engine provider is first looked up through the room
 * mediator when such a notice arrives.
 */
package com.vallenix.tutor.live.module.notifyesreschedule

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.engine.common.userdata.NotifyEsRescheduled
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom

class NotifyESReschedulePresenter : BaseRoomP(), UserDataHandlers.UserDataHandler {
    private val liveEngineServiceProvider by lazy {
        // Resolved on first use rather than at construction, and throws if the room has no
        // LiveEngineProvider registered.
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java)
                ?: error("service [${LiveEngineProvider::class.simpleName}] not exists")
    }

    override fun onUserData(userData: IUserData?) {
        // Other user data types and null are ignored, and the switch is skipped if the provider
        // returns no engine service.
        if (userData is NotifyEsRescheduled) {
            liveEngineServiceProvider.getLiveEngineService()?.switchGroupServer()
        }
    }
}
