/*
 * Fetches the ModuleMuteListener service from the current room's mediator whenever invoked. A
 * missing registration raises IllegalStateException rather than returning null.
 */
package com.vallenix.tutor.live.module.photosignin

import com.vallenix.tutor.live.mediator.a.ModuleMuteListener
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

internal class ModuleMuteListenerLookup(private val owner: RoomInterfaceOwner) : () -> ModuleMuteListener {
    override fun invoke(): ModuleMuteListener {
        // The room interface is re-read on each call, so the result tracks the room the owner
        // currently holds.
        val mediator = owner.getRoomInterface<IRoom>().mediator
        return mediator
                .getService(ModuleMuteListener::class.java)
                ?: throw IllegalStateException("service [${ModuleMuteListener::class.simpleName}] not exists")
    }
}
