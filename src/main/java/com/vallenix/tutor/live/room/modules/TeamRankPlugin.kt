/*
 * Installs the team ranking feature with a replay or live presenter picked by room mode. The
 * presenter is registered for disposal and then attached to a view built from the activity, the
 * root view, the presenter itself and the status tip helper. No init call is made on the presenter
 * here.
 */
package com.vallenix.tutor.live.room.modules

import android.content.Context
import com.vallenix.tutor.live.module.large.teamrank.TeamRankLivePresenter
import com.vallenix.tutor.live.module.large.teamrank.TeamRankPresenter
import com.vallenix.tutor.live.module.large.teamrank.TeamRankReplayPresenter
import com.vallenix.tutor.live.module.large.teamrank.TeamRankView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class TeamRankPlugin : RoomModule {
    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter: TeamRankPresenter =
            if (roomInterface.roomBundle.isReplayMode) {
                TeamRankReplayPresenter()
            } else {
                TeamRankLivePresenter()
            }
        registry.registerIfNeedDispose(presenter)
        // The view is built with the same presenter it is attached to, so each refers to the
        // other.
        presenter.attach(TeamRankView(
                layouter.activity as Context,
                layouter.rootView,
                presenter,
                layouter.statusTipHelper))
    }
}
