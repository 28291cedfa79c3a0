/*
 * Resolves the room's ActionCallback service on each call from the mediator of the owner's
 * RoomState2 interface, and throws IllegalStateException if it is not registered.
 */
package com.vallenix.tutor.live.module.mentorvideo

import com.vallenix.tutor.live.common.base.ActionCallback
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class CommonServiceLookup constructor(private val owner: RoomInterfaceOwner) : (() -> ActionCallback) {
    override fun invoke()
        = owner.getRoomInterface<RoomState2>().mediator.getService(ActionCallback::class.java)
        ?: throw IllegalStateException("service [${ActionCallback::class.simpleName}] not exists")
}
