package com.vallenix.tutor.live.module.replaylock

import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.mediator.a.ScreenLockListener
import com.vallenix.tutor.live.room.annotation.ServiceBindings

/**
 * Exposes this presenter to the room as its ScreenLockListener.
 */
@ServiceBindings(providers = [ScreenLockListener::class])
class ReplayLockScreenPresenter
    : RoomP<ReplayLockContract.LockView>(),
        ScreenLockListener,
        ReplayLockContract.LockPresenter {

    override val viewClass: Class<ReplayLockContract.LockView> get() = ReplayLockContract.LockView::class.java
    override fun screenLocked(): Boolean = v.isScreenLocked
    // Both getters throw NullPointerException when roomInterface or its roomData is null.
    override val isOffline: Boolean get() = (roomInterface?.roomData?.isOfflineMode)!!
    override val episodeId: Int get() = (roomInterface?.roomData?.episodeId)!!

}
