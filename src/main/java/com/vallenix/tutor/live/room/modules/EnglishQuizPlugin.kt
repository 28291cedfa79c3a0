/*
 * Connects the English quiz feature. attach2 picks a replay or live presenter by room mode,
 * registers it and initialises it. It then builds the quiz view from the activity, the room
 * mediator and the status tip helper. The view is set up against the room root view before the
 * presenter is attached to it.
 */
package com.vallenix.tutor.live.room.modules

import android.content.Context
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizLivePresenter
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizPresenter
import com.vallenix.tutor.live.module.small.quiz.UnifyQuizContract
import com.vallenix.tutor.live.primary.module.replayquiz.PLargeEnglishRoomReplayQuizPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class EnglishQuizPlugin : RoomModule {

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        // Both branches are typed as EnglishQuizPresenter over the unified quiz view contract, so
        // the calls that follow do not depend on the mode.
        val presenter: EnglishQuizPresenter<UnifyQuizContract.Presenter.View> = if (roomInterface.roomBundle.isReplayMode) {
            PLargeEnglishRoomReplayQuizPresenter()
        } else {
            EnglishQuizLivePresenter()
        }
        registry.registerIfNeedDispose(presenter)
        presenter.init()

        val view = EnglishQuizModuleView(layouter.activity as Context,
                roomInterface.mediator, layouter.statusTipHelper)

        // The view gets the root view here, not through its constructor.
        view.setup(layouter.rootView)
        presenter.attach(view)
    }
}
