/*
 * Installs the team PK feature, using a replay or live presenter by room mode. The presenter is
 * registered for disposal and initialised before it is attached. The view it receives is given
 * that same presenter, so presenter and view each hold the other.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.teampk.TeamPKLivePresenter
import com.vallenix.tutor.live.module.teampk.TeamPKPresenter
import com.vallenix.tutor.live.module.teampk.TeamPKReplayPresenter
import com.vallenix.tutor.live.module.teampk.TeamPKView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class TeamPKPlugin : RoomModule {

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        // isReplayMode true selects TeamPKReplayPresenter; otherwise TeamPKLivePresenter is used.
        val presenter: TeamPKPresenter = if (roomInterface.roomBundle.isReplayMode) {
            TeamPKReplayPresenter()
        } else {
            TeamPKLivePresenter()
        }
        registry.registerIfNeedDispose(presenter)
        presenter.init()
        presenter.attach(TeamPKView(layouter.rootView, presenter))
    }
}
