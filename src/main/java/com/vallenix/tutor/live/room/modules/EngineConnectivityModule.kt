/*
 * Wires the engine connectivity presenter to a view that reports connectivity through the
 * layouter's status tip helper.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.engineconnect.LiveEngineConnectivityPresenter
import com.vallenix.tutor.live.module.engineconnect.StatusTipConnectivityView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class EngineConnectivityModule : RoomModule {

    /**
     * Created with the module instance rather than inside attach2, so a second attach2 call on the
     * same module would register and attach this same presenter again.
     */
    private val presenter = LiveEngineConnectivityPresenter()

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(presenter)
        presenter.attach(StatusTipConnectivityView(layouter.statusTipHelper))
    }
}
