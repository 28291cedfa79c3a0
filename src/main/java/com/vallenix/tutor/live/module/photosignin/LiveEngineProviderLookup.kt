/*
 * Resolves the room's LiveEngineProvider on demand. Each invoke asks the IRoom mediator for the
 * service and throws IllegalStateException when none is registered.
 */
package com.vallenix.tutor.live.module.photosignin

import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

internal class LiveEngineProviderLookup(private val owner: RoomInterfaceOwner) : () -> LiveEngineProvider {
    override fun invoke(): LiveEngineProvider {
        // The lookup runs on every call, so nothing is cached between invocations.
        val mediator = owner.getRoomInterface<IRoom>().mediator
        return mediator
                .getService(LiveEngineProvider::class.java)
                ?: throw IllegalStateException("service [${LiveEngineProvider::class.simpleName}] not exists")
    }
}
