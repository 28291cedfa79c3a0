/*
 * Live-cast base for H5 keynote presenters. Once services are ready, it fetches the live engine
 * provider from the room mediator and throws IllegalStateException if it is absent. It then
 * registers a callback that resets the browser view whenever the engine reports an error, whatever
 * the error code or kick reason. Subclasses still supply room type and room info.
 */
package com.vallenix.tutor.live.module.h5keynote.live

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.module.h5keynote.H5KeynotePresenter
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * 直播 H5 课件
 */
abstract class LiveH5KeynotePresenter : H5KeynotePresenter() {
    private val liveEngineServiceProvider: LiveEngineProvider by lazy {
        val roomInterface: RoomInterface<*> = this.roomInterface
        checkNotNull(roomInterface.mediator.getService(LiveEngineProvider::class.java)) {
            "service [${LiveEngineProvider::class.simpleName}] not exists"
        }
    }

    /**
     * 直播控制器回调
     */
    private val liveControllerCallback: LiveRoomCallback = object : ForwardingLiveCallback() {
        override fun onError(errorCode: Int, kickReason: Int) {
            resetBrowserView()
        }
    }

    override fun getRoomMode(): String = "livecast"

    override fun onServiceReady() {
        super.onServiceReady()
        liveEngineServiceProvider.addCallback(liveControllerCallback)
    }
}
