/*
 * Wires the admin replay mark feature: a presenter is created and registered, then given a view
 * built on the layouter's root view and play bar.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkPresenter
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkViewImpl
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.ui.PlayBar

/**
 * Registers the presenter, so the presenter's interfaces are what get hooked in.
 */
internal class AdminReplayMarkModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = AdminReplayMarkPresenter()
        registry.register(presenter)
        // The cast requires the layouter's barHelper to be a PlayBar; any other type throws
        // ClassCastException here, during attach2.
        presenter.attach(AdminReplayMarkViewImpl(presenter, layouter.rootView, (layouter.barHelper as PlayBar)))
    }
}
