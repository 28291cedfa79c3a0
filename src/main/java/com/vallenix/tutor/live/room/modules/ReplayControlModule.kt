/*
 * Controls replay playback: the presenter created with the module is registered and attached to a
 * view built from the root view, status tip helper and play bar, and when the fragment detaches
 * the presenter is told to pause playback.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.replaycontrol.ReplayControlModuleView
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.ui.PlayBar

class ReplayControlModule : RoomModule {

    private val replayControlPresenter = ReplayControlPresenter()

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(replayControlPresenter)
        replayControlPresenter.attach(ReplayControlModuleView(
                layouter.rootView, layouter.statusTipHelper, layouter.barHelper as PlayBar, replayControlPresenter))
    }

    /**
     * The parent's detach handling runs first, then pausePlay runs on each fragment detach.
     */
    override fun onFragmentDetach() {
        super.onFragmentDetach()
        replayControlPresenter.pausePlay()
    }
}
