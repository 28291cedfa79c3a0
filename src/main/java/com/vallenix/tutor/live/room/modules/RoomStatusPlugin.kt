/*
 * Builds the room status presenter, choosing the replay or live variant from the room bundle.
 * attach2 registers the presenter, initialises it, then binds a RoomStatusView created on the
 * layouter's activity, in that order.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.module.roomstatus.RoomStatusLivePresenter
import com.vallenix.tutor.live.module.roomstatus.RoomStatusReplayPresenter
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class RoomStatusPlugin : RoomModule {
    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val roomBundle = roomInterface.roomBundle
        // Both branches are parameterised with IRoomInfo; replay mode selects
        // RoomStatusReplayPresenter and any other bundle selects the live one.
        val presenter = if (roomBundle.isReplayMode)
            RoomStatusReplayPresenter<IRoomInfo>()
        else RoomStatusLivePresenter<IRoomInfo>()

        registry.register(presenter)
        presenter.init()

        // The view receives the presenter and is also attached to it, so each holds a reference to
        // the other.
        presenter.attach(RoomStatusView(layouter.activity, presenter))
    }
}
