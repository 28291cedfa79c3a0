/*
 * Supplies the room mediator's CallbackRegistrar service each time it is invoked, so it can be
 * passed wherever a () -> CallbackRegistrar is expected.
 */
package com.vallenix.tutor.live.module.group.memberstate

import com.vallenix.tutor.live.mediator.a.CallbackRegistrar
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

internal class MediaServiceProvider(private val owner: RoomInterfaceOwner) : () -> CallbackRegistrar {
    override fun invoke(): CallbackRegistrar {
        val roomInterface = owner.getRoomInterface<IRoom>()
        // Looks the service up again on every call; if the service is absent, it throws
        // IllegalStateException naming it.
        return roomInterface.mediator.getService(
                CallbackRegistrar::class.java
        ) ?: error("service [${CallbackRegistrar::class.simpleName}] not exists")
    }
}
