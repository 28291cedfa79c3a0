/*
 * Holds a single SpeakerMutePresenter and only registers it with the module registry during
 * attach2. No view is created, and nothing is initialised here.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.speakermute.SpeakerMutePresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class SpeakerMutePlugin : RoomModule {
    /**
     * Created with the plugin, so repeated attach2 calls register this same instance.
     */
    private val speakerMutePresenter = SpeakerMutePresenter()

    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(speakerMutePresenter)
    }

}
