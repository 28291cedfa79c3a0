/*
 * Shows the teacher's explanation video in replay in two steps: attach2 creates, registers and
 * initializes the presenter and builds its view, and onServiceReady later binds them. Both are
 * lateinit fields so the second step can reach what the first made.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.large.teachervideo.ReplayTeacherVideoModuleView
import com.vallenix.tutor.live.module.large.teachervideo.ReplayTeacherVideoPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * 回放老师讲解
 */
class ReplayTeacherVideoModule : RoomModule{

    /**
     * Set in attach2; reading it in onServiceReady before attach2 has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ReplayTeacherVideoModuleView

    private lateinit var presenter: ReplayTeacherVideoPresenter

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        presenter = ReplayTeacherVideoPresenter()
        registry.register(presenter)
        // 初始化 Presenter
        presenter.init()
        // 创建 View
        view = ReplayTeacherVideoModuleView(layouter.rootView, presenter, layouter.barHelper)
        view.setStatusTipHelper(layouter.statusTipHelper)
    }

    override fun onServiceReady() {
        super.onServiceReady()
        // service 回来后才开始绑定 Presenter 和 View
        presenter.attach(view)
    }
}
