/*
 * Adds the multiple-choice quiz module. attach2 registers a MultiQuizLivePresenter, initialises it
 * and attaches a view built on the activity, root view and status tip helper, all in that order.
 */
package com.vallenix.tutor.live.room.modules

import android.content.Context
import com.vallenix.tutor.live.module.large.quiz.MultiQuizLivePresenter
import com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * 多选答题
 *
 */
internal class MultiQuizModuleRegistrar : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>,
                         layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = MultiQuizLivePresenter()
        registry.register(presenter)
        presenter.init()
        // The activity is cast to Context, which throws ClassCastException if the layouter's
        // activity is not one.
        presenter.attach(MultiQuizModuleView(layouter.activity as Context,
                layouter.rootView, presenter, layouter.statusTipHelper))
    }
}
