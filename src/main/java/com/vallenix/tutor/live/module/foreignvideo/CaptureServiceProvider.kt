/*
 * Supplies the capture provider registry on demand. Each call looks it up in the mediator of the
 * owner's RoomState2 interface and throws IllegalStateException when nothing is registered.
 */
package com.vallenix.tutor.live.module.foreignvideo

import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.RoomState2

class CaptureServiceProvider(
    private val owner: RoomInterfaceOwner
) : () -> CaptureProviderRegistry {
    override fun invoke(): CaptureProviderRegistry {
        val service = owner.getRoomInterface<RoomState2>().mediator.getService(CaptureProviderRegistry::class.java)
        return checkNotNull(service) { "service [${CaptureProviderRegistry::class.simpleName}] not exists" }
    }
}
