/*
 * Registers a new StatusTipPresenter and attaches it to the layouter's statusTipHelper. That
 * helper serves as the presenter's view in place of a separate view class.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.statustip.StatusTipPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class StatusTipPlugin : RoomModule {
    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = StatusTipPresenter()
        registry.register(presenter)
        // SignInPlugin also reads layouter.statusTipHelper and passes it into its
        // SignInModuleView.
        presenter.attach(layouter.statusTipHelper)
    }
}
