/*
 * Creates an eye-shield presenter on each attach2 call, registers it and attaches it to an
 * EyeShieldModuleView built over the layouter's root view; no room data is read.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.eyeshield.EyeShieldModuleView
import com.vallenix.tutor.live.module.eyeshield.EyeShieldPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class EyeShieldModule : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = EyeShieldPresenter()
        registry.register(presenter)
        presenter.attach(EyeShieldModuleView(layouter.rootView))
    }
}
