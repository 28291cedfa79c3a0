/*
 * Connects the episode replay info presenter to a replay-episode view built from the activity, the
 * presenter itself and the layouter's bar helper.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.replayloadepisode.EpisodeReplayInfoPresenter
import com.vallenix.tutor.live.module.replayloadepisode.ReplayLoadEpisodeViewImpl
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.ui.PlayBar

class EpisodeReplayInfoModule : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = EpisodeReplayInfoPresenter()
        registry.register(presenter)
        // barHelper is cast to PlayBar, so this module only works where the bar helper is a
        // PlayBar; any other type throws ClassCastException here.
        presenter.attach(ReplayLoadEpisodeViewImpl(layouter.activity, presenter, layouter.barHelper as PlayBar))
    }
}
