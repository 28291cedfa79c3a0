/*
 * Adds the replay speaking feature: a new presenter is registered, initialized with the status tip
 * helper, then attached to a view that receives only the root view.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeReplaySpeakingPresenter
import com.vallenix.tutor.live.primary.module.speaking.mvp.ReplaySpeakingView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ReplaySpeakingModule : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = LargeReplaySpeakingPresenter()
        registry.register(presenter)
        presenter.init(layouter.statusTipHelper)
        // The view gets no reference to the presenter, unlike several other modules here.
        presenter.attach(ReplaySpeakingView(layouter.rootView))
    }
}
