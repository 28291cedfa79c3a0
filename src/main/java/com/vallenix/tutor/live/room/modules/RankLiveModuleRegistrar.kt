/*
 * Adds the live ranking module. attach2 registers the presenter, initialises it and attaches a
 * view built on the activity, root view and bar helper.
 */
package com.vallenix.tutor.live.room.modules

import android.content.Context
import com.vallenix.tutor.live.module.large.stimulation.LiveRankLivePresenter
import com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class RankLiveModuleRegistrar : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>,
                         layouter: ContainerLayouter, registry: ModuleRegistry) {
        // rankView holds the presenter; the view is the LiveRankModuleView created in the attach
        // call below.
        val rankView = LiveRankLivePresenter()
        registry.register(rankView)
        rankView.init()
        rankView.attach(LiveRankModuleView(layouter.activity as Context, layouter.rootView, rankView, layouter.barHelper))
    }
}
