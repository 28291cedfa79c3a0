/*
 * Room module that offers replay version checking as a room service and forwards each call to its
 * presenter. attach2 registers both the presenter and the plugin with the registry, then builds
 * the view over the layouter's activity. onServiceReady attaches the presenter to that view, so it
 * must run after attach2.
 */
package com.vallenix.tutor.live.room.replaycheck

import com.vallenix.tutor.live.module.replaycheckversion.ActivityReplayVersionView
import com.vallenix.tutor.live.module.replaycheckversion.ReplayVersionPresenter
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

@ServiceBindings(
        providers = arrayOf(ReplayVersionCheckable::class)
)
class ReplayVersionPlugin : RoomModule, ReplayVersionCheckable {

    private val replayVersionPresenter = ReplayVersionPresenter()
    /**
     * Assigned in attach2; onServiceReady throws if attach2 has not run yet.
     */
    private lateinit var moduleView: ActivityReplayVersionView

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(replayVersionPresenter)
        registry.register(this)
        moduleView = ActivityReplayVersionView(layouter.activity, replayVersionPresenter)
    }

    override fun onServiceReady() {
        super.onServiceReady()
        replayVersionPresenter.attach(moduleView)
    }

    override fun checkReplayVersion() {
        replayVersionPresenter.checkReplayVersion()
    }
}
