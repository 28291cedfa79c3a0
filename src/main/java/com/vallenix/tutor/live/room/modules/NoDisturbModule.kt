/*
 * Creates the no-disturb presenter, registers it, calls its own init, and only then attaches a
 * view built from the layouter's activity. With this order, init runs before the presenter has any
 * view.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.notification.NoDisturbModuleView
import com.vallenix.tutor.live.module.notification.NoDisturbPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

internal class NoDisturbModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = NoDisturbPresenter()
        registry.register(presenter)
        presenter.init()
        presenter.attach(NoDisturbModuleView(layouter.activity))
    }
}
