/*
 * Creates a fresh ServerNotifyPresenter on each attach2, registers it, and attaches a
 * ServerNotifyViewImpl that is built without any layout or activity.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.servernotify.ServerNotifyPresenter
import com.vallenix.tutor.live.module.servernotify.ServerNotifyViewImpl
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ServerNotifyPlugin : RoomModule {
    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        // The presenter is a local variable, so the plugin keeps no reference to it after attach2
        // returns.
        val presenter = ServerNotifyPresenter()
        registry.register(presenter)
        presenter.attach(ServerNotifyViewImpl())
    }
}
