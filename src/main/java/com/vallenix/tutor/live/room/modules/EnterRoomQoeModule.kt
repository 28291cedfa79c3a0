/*
 * Sets up the enter-room QoE presenter, choosing the replay or live variant from the room bundle's
 * replay flag; it is registered first and then initialised with no arguments, and it is never
 * attached to a view, so this module supplies no UI of its own.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomQoePresenter
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomQoePresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class EnterRoomQoeModule : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val roomData = roomInterface.roomBundle
        val enterRoomQoePresenter = if (roomData.isReplayMode) ReplayEnterRoomQoePresenter() else LiveEnterRoomQoePresenter()
        registry.register(enterRoomQoePresenter)
        enterRoomQoePresenter.init()
    }
}
