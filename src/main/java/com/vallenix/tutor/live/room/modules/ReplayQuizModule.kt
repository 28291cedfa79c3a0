/*
 * Shows quiz ranking in replay: a new QuizPresenter is registered, initialized and then attached
 * to a QuizRankPanel built from the root view, the presenter and the status tip helper.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.large.quiz.QuizPresenter
import com.vallenix.tutor.live.module.large.quiz.QuizRankPanel
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ReplayQuizModule : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = QuizPresenter()
        registry.register(presenter)

        // Init runs before attach, so the presenter is set up before the panel is bound.
        presenter.init()
        presenter.attach(QuizRankPanel(layouter.rootView, presenter, layouter.statusTipHelper))
    }
}
