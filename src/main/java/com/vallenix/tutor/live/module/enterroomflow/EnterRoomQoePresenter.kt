/*
 * Times the enter-room process for QoE reporting. init creates the QoeEnterRoom tracker and
 * subscribes to the event bus. An EmptyPlaceholder event then closes the tracker with "ok", and
 * onDestroy unsubscribes and cancels it.
 */
package com.vallenix.tutor.live.module.enterroomflow

import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.module.placeholder.EmptyPlaceholder
import com.vallenix.tutor.live.module.lark.qoe.QoeEnterRoom
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.isOffline
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 进教室过程的 QoE 埋点
 */
open class EnterRoomQoePresenter : BaseRoomP() {

    protected val enterRoomService: EnterRoomStateController by lazy {
        // Resolved on first use; throws if the mediator has no such service.
        getRoomInterface<IRoom>().mediator.getService(EnterRoomStateController::class.java) ?: error("service [${EnterRoomStateController::class.simpleName}] not exists")
    }

    /**
     * Set only in init, so init must run before any event arrives or onDestroy runs, or access
     * throws.
     */
    protected lateinit var qoeEnterRoom: QoeEnterRoom

    open fun init() {
        qoeEnterRoom = QoeEnterRoom(getRoomInterface<IRoom>().roomBundle.episodeId, getRoomInterface<IRoom>().roomBundle.isReplayMode, isOffline)
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(event: EmptyPlaceholder) {
        // 进教室成功，结束进教室埋点
        qoeEnterRoom.end("ok")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        qoeEnterRoom.cancel()
    }
}
