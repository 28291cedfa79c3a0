/*
 * Looks up LiveEngineProvider through the owner's room mediator each time it is invoked, never
 * caching the result, so the current registration always wins.
 */
package com.vallenix.tutor.live.module.speechinput

import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class RoomServiceLookup(
        private val owner: RoomInterfaceOwner
) : Function0<LiveEngineProvider> {
    override fun invoke(): LiveEngineProvider {
        val roomInterface = owner.getRoomInterface<IRoom>()
        // If the service is absent, error throws IllegalStateException rather than returning null.
        return roomInterface.mediator.getService(LiveEngineProvider::class.java)
                ?: error("service [${LiveEngineProvider::class.simpleName}] not exists")
    }
}
