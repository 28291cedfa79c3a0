/*
 * Presenter registered as a ScreenLockListener service; it answers lock queries from its view and
 * reads the episode id and offline mode from the room's data.
 */
package com.vallenix.tutor.live.module.replaylock

import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.mediator.a.ScreenLockListener
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.roominterface.IRoom

@ServiceBindings(providers = [ScreenLockListener::class])
class ReplayLockScreenPresenter
    : RoomP<ReplayLockContract.LockView>(),
        ScreenLockListener,
        ReplayLockContract.LockPresenter {

    override val viewClass: Class<ReplayLockContract.LockView> get() = ReplayLockContract.LockView::class.java
    override fun screenLocked(): Boolean = v.isScreenLocked
    // The !! throws when there is no room interface or room data, and episodeId does the same.
    override val isOffline: Boolean get() = (getRoomInterface<IRoom>()?.roomData?.isOfflineMode)!!
    override val episodeId: Int get() = (getRoomInterface<IRoom>()?.roomData?.episodeId)!!

}
