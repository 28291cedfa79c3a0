/*
 * Sets up replay marks: a new ReplayMarkPresenter is registered, initialized, and attached to a
 * MarkPanelPresenter that takes the view role, built from the root view and the play bar.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.mark.MarkPanelPresenter
import com.vallenix.tutor.live.module.mark.ReplayMarkPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.ui.PlayBar

class ReplayMarkModule : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = ReplayMarkPresenter()
        registry.register(presenter)
        // Initialized before attach, with true as the first and null as the third argument.
        presenter.init(true, layouter.statusTipHelper, null)
        presenter.attach(MarkPanelPresenter(presenter, layouter.rootView, layouter.barHelper as PlayBar))
    }
}
