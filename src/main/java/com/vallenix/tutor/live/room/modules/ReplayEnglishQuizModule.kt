/*
 * Sets up in-class exercises for replay: attach2 registers a new multi-quiz presenter, initializes
 * it, and binds it to a ReplayQuizView built on the activity and the exercise bar found in the
 * root view.
 */
package com.vallenix.tutor.live.room.modules

import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.primary.module.replayquiz.PLargeEnglishRoomMultiQuizPresenter
import com.vallenix.tutor.live.primary.module.replayquiz.ReplayQuizView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * 回放的课堂练习
 */
class ReplayEnglishQuizModule : RoomModule {

    override fun attach2(
            roomInterface: RoomInterface<*>,
            layouter: ContainerLayouter,
            registry: ModuleRegistry
    ) {
        // A fresh presenter for each attach2 call; this module keeps no field holding it.
        val presenter = PLargeEnglishRoomMultiQuizPresenter()

        // ModuleRegistry 中注册本 Presenter
        registry.register(presenter)

        // 初始化 Presenter
        presenter.init()

        // 给 Presenter 绑定 View  ReplayQuizView
        presenter.attach(ReplayQuizView(presenter, layouter.activity,
                layouter.rootView.findViewById<View>(R.id.live_exercise_bar)))
    }
}
