/*
 * Adds the live mark feature to the room. attach2 registers a LiveMarkPresenter, initialises it,
 * and then attaches a LiveMarkView built on the root view and the play bar.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.mark.LiveMarkPresenter
import com.vallenix.tutor.live.module.mark.LiveMarkView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.ui.PlayBar

internal class MarkModuleRegistrar : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>,
                         layouter: ContainerLayouter, registry: ModuleRegistry) {
        val markLivePresenter = LiveMarkPresenter()
        registry.register(markLivePresenter)
        markLivePresenter.init()
        // barHelper is cast to PlayBar, so a bar helper of any other type makes attach2 throw
        // ClassCastException.
        markLivePresenter.attach(LiveMarkView(markLivePresenter,
                layouter.rootView,
                layouter.barHelper as PlayBar))
    }
}
