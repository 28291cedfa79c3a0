/*
 * Sets up the chat toggle. attach2 creates a presenter, registers it for disposal and initialises
 * it, then attaches a view on the room root view that keeps a reference back to that presenter. No
 * mode check is made, so live and replay rooms use the same presenter class.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.togglechat.ToggleChatModuleView
import com.vallenix.tutor.live.module.togglechat.ToggleChatPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ToggleChatPlugin : RoomModule {

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = ToggleChatPresenter()
        registry.registerIfNeedDispose(presenter)
        presenter.init()
        presenter.attach(ToggleChatModuleView(layouter.rootView, presenter))
    }
}
