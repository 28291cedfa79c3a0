/*
 * Looks up the ResultListener service through the owner's IRoom mediator on each invoke. If the
 * mediator has no such service registered, it throws IllegalStateException.
 */
package com.vallenix.tutor.live.module.photosignin

import com.vallenix.tutor.live.common.base.ResultListener
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

internal class ResultListenerLookup(private val owner: RoomInterfaceOwner) : () -> ResultListener {
    override fun invoke(): ResultListener {
        // The room is fetched fresh every time; nothing is stored between calls.
        val mediator = owner.getRoomInterface<IRoom>().mediator
        return mediator
                .getService(ResultListener::class.java)
                ?: throw IllegalStateException("service [${ResultListener::class.simpleName}] not exists")
    }
}
