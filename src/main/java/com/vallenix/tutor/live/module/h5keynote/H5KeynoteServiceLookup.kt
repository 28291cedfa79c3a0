/*
 * Supplies the capture provider registry on demand: each invoke looks it up in the room
 * interface's mediator and throws IllegalStateException naming the service when it is not
 * registered, so callers never receive null.
 */
package com.vallenix.tutor.live.module.h5keynote

import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.RoomState2

/**
 * H5 课件服务查找
 */
class H5KeynoteServiceLookup(private val owner: RoomInterfaceOwner) : () -> CaptureProviderRegistry {
    override fun invoke(): CaptureProviderRegistry {
        val roomInterface: RoomInterface<*> = owner.getRoomInterface<RoomState2>()
        // 服务必须已注册，否则直接失败
        return checkNotNull(roomInterface.mediator.getService(CaptureProviderRegistry::class.java)) {
            "service [${CaptureProviderRegistry::class.simpleName}] not exists"
        }
    }
}
