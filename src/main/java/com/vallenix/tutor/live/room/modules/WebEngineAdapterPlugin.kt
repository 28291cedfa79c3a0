/*
 * Starts the web engine adapter presenter, which has no view. attach2 creates it, registers it for
 * disposal and calls init. The plugin keeps no reference to it afterwards.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.webengineadapter.WebEngineAdapterPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class WebEngineAdapterPlugin : RoomModule {

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val present = WebEngineAdapterPresenter()
        registry.registerIfNeedDispose(present)
        present.init()
    }
}
