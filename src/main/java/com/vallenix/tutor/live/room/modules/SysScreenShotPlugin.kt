/*
 * Registers a SysScreenShotPresenter and initialises it with the layouter's activity and the room
 * bundle's episodeId. No view is attached.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.sysscreenshot.SysScreenShotPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class SysScreenShotPlugin : RoomModule {
    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = SysScreenShotPresenter()
        registry.register(presenter)

        val roomData = roomInterface.roomBundle
        // init follows register, and the episode id is read from the bundle at the time attach2
        // runs.
        presenter.init(layouter.activity, roomData.episodeId)
    }
}
