/*
 * Looks up the room's ResultListener service through the owner's room interface mediator and
 * returns it, throwing IllegalStateException when the mediator returns null.
 */
package com.vallenix.tutor.live.module.replayloadepisode

import com.vallenix.tutor.live.common.base.ResultListener
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class ServiceLookup(
        private val owner: RoomInterfaceOwner
): () -> Any {

    override fun invoke(): Any {
        return owner.getRoomInterface<IRoom>().mediator.getService(ResultListener::class.java)
               ?: throw IllegalStateException("service [${ResultListener::class.simpleName}] not exists")
    }
}
