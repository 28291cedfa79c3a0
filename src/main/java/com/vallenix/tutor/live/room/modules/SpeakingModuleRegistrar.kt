/*
 * Adds the speech assessment module. attach2 registers the presenter, initialises it with the
 * activity and status tip helper, and then attaches a view on the root view, all within the one
 * call.
 */
package com.vallenix.tutor.live.room.modules

import android.app.Activity
import com.vallenix.tutor.live.primary.module.speaking.mvp.LargeLiveSpeakingPresenter
import com.vallenix.tutor.live.primary.module.speaking.mvp.LiveSpeakingView
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * @see RoomModule
 * 语音测评 Module
 */
internal class SpeakingModuleRegistrar : RoomModule {

    override fun attach2(
        roomInterface: RoomInterface<*>,
        layouter: ContainerLayouter,
        registry: ModuleRegistry
    ) {
        val speakingPresenter = LargeLiveSpeakingPresenter()
        registry.register(speakingPresenter)
        // The activity is cast to Activity, so a layouter whose activity is of another type makes
        // attach2 throw.
        speakingPresenter.init(layouter.activity as Activity, layouter.statusTipHelper)
        speakingPresenter.attach(LiveSpeakingView(layouter.rootView, true))
    }
}
