/*
 * Wires the large-room online members feature. It creates a presenter, registers it with the
 * ModuleRegistry so the interfaces it implements are hooked in, and then attaches a view built on
 * the layouter's root view.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.onlinemembers.LargeOnlineMembersPresenter
import com.vallenix.tutor.live.module.onlinemembers.OnlineMembersViewImpl
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class LargeOnlineMembersModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = LargeOnlineMembersPresenter()
        registry.register(presenter)
        presenter.attach(OnlineMembersViewImpl(layouter.rootView))
    }
}
