/*
 * Wires the low-disk-space feature into the room. attach2 creates the presenter, registers it with
 * the module registry and then attaches a view built on the container's activity.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpacePresenter
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpaceViewImpl
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

internal class LowDiskSpaceModuleRegistrar : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>,
                         layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = LowDiskSpacePresenter()
        registry.register(presenter)
        val view = LowDiskSpaceViewImpl(layouter.activity)
        // The view is attached inside attach2 right after registration, not deferred to
        // onServiceReady.
        presenter.attach(view)
    }
}
