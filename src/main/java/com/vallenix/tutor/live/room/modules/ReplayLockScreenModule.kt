/*
 * Adds the replay lock-screen control: a new presenter is registered and attached to a view built
 * from the presenter, the play bar and the root view.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.replaylock.ReplayLockScreenPresenter
import com.vallenix.tutor.live.module.replaylock.ReplayLockScreenView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.ui.PlayBar

class ReplayLockScreenModule : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = ReplayLockScreenPresenter()
        registry.register(presenter)
        // The bar helper is cast to PlayBar, so this module needs a layouter whose bar helper is a
        // PlayBar.
        presenter.attach(ReplayLockScreenView(presenter, layouter.barHelper as PlayBar, layouter.rootView))
    }
}
