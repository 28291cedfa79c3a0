/*
 * Creates and registers a network change presenter, then initializes it with the layouter's
 * activity. Because init comes after registration, the registry hooks are already in place when it
 * runs.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.networkchange.NetworkChangeNotifyPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

internal class NetworkChangeModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = NetworkChangeNotifyPresenter()
        registry.register(presenter)
        presenter.init(layouter.activity)
    }
}
