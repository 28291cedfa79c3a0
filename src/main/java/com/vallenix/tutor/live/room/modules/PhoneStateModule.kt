/*
 * Creates a phone-state manager when the module is constructed, and attach2 registers that manager
 * with the room's registry instead of the module itself. The other overrides only call through to
 * their defaults.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.phonestate.PhoneStateManager
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class PhoneStateModule : RoomModule {

    private val phoneStateManager = PhoneStateManager.create()
    override fun release() {
        super.release()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(phoneStateManager)
    }

}
