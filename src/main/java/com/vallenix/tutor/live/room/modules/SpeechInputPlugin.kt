/*
 * Sets up speech input with a configurable character limit and panel UI config. attach2 creates a
 * presenter, registers it, and initialises it with the activity and the limit. It then attaches a
 * SpeechInputModuleView built on the root view with the UI config.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.speechinput.SpeechInputPresenter
import com.vallenix.tutor.live.module.speechinput.SpeechInputModuleView
import com.vallenix.tutor.live.module.speechinput.ui.SpeechInputPanelUIConfig
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class SpeechInputPlugin
/**
 * Both parameters have defaults (50 characters and SpeechInputPanelUIConfig.Normal), so
 * SpeechInputPlugin() needs no arguments and SpeechInputPlugin(100) keeps the Normal config.
 */
constructor(
        private val maxCharCount: Int = 50,
        private val uiConfig: SpeechInputPanelUIConfig = SpeechInputPanelUIConfig.Normal
) : RoomModule {

    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = SpeechInputPresenter()
        registry.register(presenter)
        // init runs before attach, so the presenter already has the activity and the limit when
        // the view is bound.
        presenter.init(layouter.activity, maxCharCount)
        val moduleView = SpeechInputModuleView(presenter, layouter.rootView, uiConfig)
        presenter.attach(moduleView)
    }

}
