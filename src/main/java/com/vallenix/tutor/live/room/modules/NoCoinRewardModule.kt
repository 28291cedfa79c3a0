/*
 * Wires the no-coin reward feature: the presenter is registered first, then attached to a dialog
 * view created from the layouter's activity. The view therefore exists only after the registry has
 * hooked the presenter in.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.nocoinreward.NoCoinRewardDialogView
import com.vallenix.tutor.live.module.nocoinreward.NoCoinRewardPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

internal class NoCoinRewardModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = NoCoinRewardPresenter()
        registry.register(presenter)
        presenter.attach(NoCoinRewardDialogView(layouter.activity))
    }
}
