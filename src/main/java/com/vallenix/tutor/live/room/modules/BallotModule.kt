/*
 * Builds the ballot feature for a room: attach2 picks the replay or live presenter from the room
 * bundle's mode, registers it, initializes it with the play bar and then attaches a switcher that
 * wraps two ballot containers from the root view. Registration comes before init and attach, the
 * same order most room modules here follow.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.large.ballot.AbsBallotPresenter
import com.vallenix.tutor.live.module.large.ballot.BallotWidgetSwitcher
import com.vallenix.tutor.live.module.large.ballot.LiveBallotPresenter
import com.vallenix.tutor.live.module.large.ballot.ReplayBallotPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.ui.PlayBar

/**
 * 讲义 "投票" 控件Presenter
 */
class BallotModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        // Replay mode gets ReplayBallotPresenter and any other mode gets LiveBallotPresenter; the
        // rest of the method uses only the shared AbsBallotPresenter type.
        val presenter: AbsBallotPresenter = if (roomInterface.roomBundle.isReplayMode) ReplayBallotPresenter() else LiveBallotPresenter()
        registry.register(presenter)

        // The bar helper must be a PlayBar, otherwise this cast throws ClassCastException.
        presenter.init(layouter.barHelper as PlayBar)
        // The switcher gets the regular ballot container, the understand-ballot container and the
        // presenter itself.
        presenter.attach(BallotWidgetSwitcher(
                layouter.rootView.findViewById(R.id.live_ballot_container),
                layouter.rootView.findViewById(R.id.live_understand_ballot_container),
                presenter
        ))
    }
}
