/*
 * Adds the mic seat module. attach2 picks the replay or the live presenter from the room's replay
 * flag, then registers it, initialises it and builds its view. Attaching the view waits for
 * onServiceReady, so attach2 must run first or the lateinit fields throw.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.large.mic.MicBasePresenter
import com.vallenix.tutor.live.module.large.mic.MicLivePresenter
import com.vallenix.tutor.live.module.large.mic.MicModuleView
import com.vallenix.tutor.live.module.large.mic.MicReplayPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * 麦位模块
 *
 */
internal class MicModuleRegistrar : RoomModule {
    private lateinit var view: MicModuleView
    /**
     * Typed as the common base so that onServiceReady attaches whichever variant attach2 chose.
     */
    private lateinit var presenter: MicBasePresenter

    override fun attach2(roomInterface: RoomInterface<*>,
                         layouter: ContainerLayouter, registry: ModuleRegistry) {
        presenter = if (roomInterface.roomBundle.isReplayMode) {
            MicReplayPresenter()
        } else {
            MicLivePresenter()
        }
        registry.register(presenter)
        presenter.init()
        view = MicModuleView(presenter, layouter.rootView)
    }

    override fun onServiceReady() {
        super.onServiceReady()
        // Attachment is deferred until the registry reports services ready.
        presenter.attach(view)
    }
}
