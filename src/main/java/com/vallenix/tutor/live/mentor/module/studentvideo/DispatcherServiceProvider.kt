/*
 * Supplies the DispatcherCallbackRegistry on demand as a function. Each invoke looks it up through
 * the room's mediator and throws IllegalStateException when the service is not registered, so
 * callers never receive null.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo

import com.vallenix.tutor.live.mentor.module.dispatcher.DispatcherCallbackRegistry
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class DispatcherServiceProvider(
        private val owner: RoomInterfaceOwner
) : () -> DispatcherCallbackRegistry {
    override fun invoke(): DispatcherCallbackRegistry {
        return owner.getRoomInterface<IRoom>().getMediator().getService(DispatcherCallbackRegistry::class.java)
                ?: throw IllegalStateException("service [${DispatcherCallbackRegistry::class.simpleName}] not exists")
    }
}
