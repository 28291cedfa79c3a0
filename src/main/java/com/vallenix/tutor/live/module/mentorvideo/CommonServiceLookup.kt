package com.vallenix.tutor.live.module.mentorvideo

import com.vallenix.tutor.live.common.base.ActionCallback
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

/**
 * Fetches the ActionCallback service on each invoke; a missing registration throws
 * IllegalStateException rather than yielding null.
 */
class CommonServiceLookup constructor(private val owner: RoomInterfaceOwner) : (() -> Any) {
    override fun invoke()
        = owner.getRoomInterface<RoomInterface>().mediator.getService(ActionCallback::class.java)
        ?: throw IllegalStateException("service [${ActionCallback::class.simpleName}] not exists")
}
