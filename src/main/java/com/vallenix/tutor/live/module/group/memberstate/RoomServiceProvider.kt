/*
 * Supplies the room mediator's LiveEngineProvider service each time it is invoked, so it can be
 * passed wherever a () -> LiveEngineProvider is expected.
 */
package com.vallenix.tutor.live.module.group.memberstate

import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

internal class RoomServiceProvider(
    private val owner: RoomInterfaceOwner
) : () -> LiveEngineProvider {
    override fun invoke(): LiveEngineProvider {
        val roomInterface = owner.getRoomInterface<IRoom>()
        // Looks the service up again on every call; if the service is absent, it throws
        // IllegalStateException naming it.
        return roomInterface.mediator.getService(
            LiveEngineProvider::class.java
        ) ?: error("service [${LiveEngineProvider::class.simpleName}] not exists")
    }
}
