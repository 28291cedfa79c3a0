/*
 * Picks a log presenter for the room and registers it with the module registry during attach2. The
 * presenter is chosen by whether the room bundle is in replay mode. No view is built, and the two
 * lifecycle callbacks only call the RoomModule defaults.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.room.duration.LiveRoomLogPresenter
import com.vallenix.tutor.live.module.room.duration.ReplayRoomLogPresenter
import com.vallenix.tutor.live.module.room.duration.RoomLogPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class RoomLogPlugin : RoomModule {
    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val roomBundle = roomInterface.roomBundle
        // Replay mode gets ReplayRoomLogPresenter and any other bundle gets LiveRoomLogPresenter;
        // the local is typed as RoomLogPresenter so either branch fits it.
        val roomModule: RoomLogPresenter = if (roomBundle.isReplayMode)
              ReplayRoomLogPresenter()
        else LiveRoomLogPresenter()
        registry.register(roomModule)
    }
}
