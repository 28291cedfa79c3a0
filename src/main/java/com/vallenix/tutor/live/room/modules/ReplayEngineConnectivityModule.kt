/*
 * Only registers the replay engine connectivity presenter with the room registry; no view is
 * attached, and the room interface and layouter go unused.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.engineconnect.ReplayEngineConnectivityPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ReplayEngineConnectivityModule : RoomModule {

    /**
     * One instance per module, created at construction.
     */
    private val replayEngineConnectivityPresenter = ReplayEngineConnectivityPresenter()

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(replayEngineConnectivityPresenter)
    }
}
