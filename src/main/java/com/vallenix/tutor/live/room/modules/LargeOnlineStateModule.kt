/*
 * Only registers a new LargeOnlineStatePresenter. It gets no view here, so it acts only through
 * the hooks the registry wires for the interfaces it implements.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.onlinestate.LargeOnlineStatePresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class LargeOnlineStateModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(LargeOnlineStatePresenter())
    }
}
