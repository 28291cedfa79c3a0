package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkPresenter
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkViewImpl
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.ui.PlayBar

/**
 * Registers the module itself rather than the presenter, so the module's own interfaces are what
 * get hooked in.
 */
internal class AdminReplayMarkModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = AdminReplayMarkPresenter()
        registry.register(this)
        // Casts barHelper to PlayBar; a layouter with any other bar type throws ClassCastException
        // here.
        presenter.attach(AdminReplayMarkViewImpl(presenter, layouter.rootView, (layouter.barHelper as PlayBar)))
    }
}
