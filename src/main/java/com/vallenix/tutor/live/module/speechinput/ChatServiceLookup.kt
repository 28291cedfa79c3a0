/*
 * Resolves MessageSender again on every invoke, through the owner's current room mediator, so
 * callers always get the service registered at call time.
 */
package com.vallenix.tutor.live.module.speechinput

import com.vallenix.tutor.live.module.large.chat.MessageSender
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class ChatServiceLookup(
        private val owner: RoomInterfaceOwner
) : Function0<MessageSender> {
    override fun invoke(): MessageSender {
        val roomInterface = owner.getRoomInterface<IRoom>()
        // error throws IllegalStateException, so a missing service never comes back as null.
        return roomInterface.mediator.getService(MessageSender::class.java)
                ?: error("service [${MessageSender::class.simpleName}] not exists")
    }
}
