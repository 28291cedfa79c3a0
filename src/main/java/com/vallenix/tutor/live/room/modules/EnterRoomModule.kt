/*
 * Drives the enter-room flow: attach2 picks a replay or live flow presenter from the room bundle's
 * replay flag, registers it, binds it to a view over the root layout, and then registers the
 * module itself, which as a room handler listener logs one message kind.
 */
package com.vallenix.tutor.live.room.modules

import android.os.Message
import android.view.ViewGroup
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomViewImpl
import com.vallenix.tutor.live.module.enterroomflow.LiveEnterRoomFlowPresenter
import com.vallenix.tutor.live.module.enterroomflow.ReplayEnterRoomFlowPresenter
import com.vallenix.tutor.live.room.RoomHandler
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class EnterRoomModule : RoomModule, RoomHandler.Listener {

    private val logger: IDebugLog = FrogLog.createLog("EnterRoomFlowModule")
    /**
     * Set only in attach2, so handleMessage must not run before attach2 or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: EnterRoomFlowPresenter

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val roomData = roomInterface.roomBundle
        presenter = if (roomData.isReplayMode) ReplayEnterRoomFlowPresenter() else LiveEnterRoomFlowPresenter()
        registry.register(presenter)
        // The cast requires the root view to be a ViewGroup; any other view type throws
        // ClassCastException here.
        val view = layouter.rootView as ViewGroup
        presenter.attach(EnterRoomViewImpl(view))
        registry.register(this)
    }

    override fun handleMessage(msg: Message) {
        // message sent once the room is connected
        if (msg.what == 4) {
            // Logs at warn level "connect/onConnected" when the presenter reports the room already
            // entered, otherwise "enterRoom/onConnected".
            logger.warn("${if (presenter.isRoomEntered) "connect" else "enterRoom"}/onConnected")
        }
    }
}
