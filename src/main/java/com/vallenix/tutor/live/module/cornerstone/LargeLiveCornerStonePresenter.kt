/*
 * Connects the live engine to the corner stone presenter. When services are ready, it registers a
 * callback on the LiveEngineProvider that hands each user data item to the presenter's onUserData.
 */
package com.vallenix.tutor.live.module.cornerstone

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom

class LargeLiveCornerStonePresenter : LargeCornerStonePresenter() {
    /**
     * Resolved lazily on first use, which is onServiceReady; it throws if the mediator has no
     * LiveEngineProvider registered.
     */
    private val liveEngineServiceProvider by lazy {
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java)
            ?: error("service [${LiveEngineProvider::class.simpleName}] not exists")
    }

    private val liveControllerCallback: LiveRoomCallback = object : ForwardingLiveCallback() {
        override fun onUserData(userData: IUserData) {
            // The qualified this is needed because a plain onUserData call inside the anonymous
            // object would resolve to this override and recurse.
            this@LargeLiveCornerStonePresenter.onUserData(userData)
        }
    }

    override fun onServiceReady() {
        liveEngineServiceProvider.addCallback(liveControllerCallback)
    }
}
