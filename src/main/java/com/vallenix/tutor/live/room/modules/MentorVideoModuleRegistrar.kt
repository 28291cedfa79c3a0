/*
 * Sets up the mentor video feature and lets it intercept engine errors. attach2 stores the
 * mediator, registers the presenter created with this object and attaches its view. Once services
 * are ready, onServiceReady installs an error interceptor that asks the presenter whether an
 * engine error belongs to mentor video.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.mediator.ServiceRegistry
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoPresenter
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoViewImpl
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.engine2.ErrorInterceptor
import com.vallenix.tutor.live.room.engine2.InterceptorSettable
import com.vallenix.tutor.live.room.roominterface.RoomInterface

internal class MentorVideoModuleRegistrar : RoomModule {

    private val mentorVideoPresenter = MentorVideoPresenter()
    /**
     * Set in attach2, so onServiceReady throws if it runs first.
     */
    private lateinit var roomMediator: ServiceRegistry

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        roomMediator = roomInterface.mediator

        registry.register(mentorVideoPresenter)

        val mentorVideoView = MentorVideoViewImpl(layouter.activity,
                layouter.rootView, layouter.statusTipHelper)
        mentorVideoPresenter.attach(mentorVideoView)
    }

    override fun onServiceReady() {
        super.onServiceReady()
        // If the mediator returns null for InterceptorSettable, no interceptor is installed.
        roomMediator.getService(InterceptorSettable::class.java)?.setErrorInterceptor(object : ErrorInterceptor {
            override fun handleError(code: Int, msg: Int): Boolean {
                // The answer depends only on the error code; msg is not consulted.
                return mentorVideoPresenter.isEngineErrorHandledByMentorVideo(code)
            }
        })
    }
}
