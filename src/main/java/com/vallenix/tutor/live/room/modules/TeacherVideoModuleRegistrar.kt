/*
 * Adds the teacher video module. attach2 creates, registers and initialises the presenter, and
 * builds a duration-tracking view with the status tip helper. The view is attached only in
 * onServiceReady, which needs attach2 to have run first so that both lateinit fields are set.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.large.teachervideo.DurationTrackingVideoView
import com.vallenix.tutor.live.module.large.teachervideo.LiveTeacherVideoPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * 老师头像 Module
 *
 */
internal class TeacherVideoModuleRegistrar : RoomModule {
    private lateinit var view: DurationTrackingVideoView
    private lateinit var presenter: LiveTeacherVideoPresenter

    override fun attach2(
        roomInterface: RoomInterface<*>,
        layouter: ContainerLayouter,
        registry: ModuleRegistry
    ) {
        presenter = LiveTeacherVideoPresenter()
        registry.register(presenter)
        presenter.init()
        view = DurationTrackingVideoView(
            layouter.rootView, presenter, layouter.barHelper
        )
        // The status tip helper is set before the view is attached, so it is already in place when
        // onServiceReady connects the view to the presenter.
        view.setStatusTipHelper(layouter.statusTipHelper)
    }

    override fun onServiceReady() {
        super.onServiceReady()
        // Deferred until services are ready, unlike registrars that attach inside attach2.
        presenter.attach(view)
    }
}
