package com.vallenix.tutor.live.primary.module.replayquiz

import com.vallenix.tutor.live.module.keynote.mvp.KeynotePageController
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class RoomServiceGetter(private val owner: RoomInterfaceOwner) : () -> Any {
    override fun invoke(): Any {
        // When the service provider has no KeynotePageController, this throws
        // IllegalStateException naming the class instead of returning null.
        return checkNotNull(owner.getRoomInterface().getServiceProvider().getService(KeynotePageController::class.java)) { "service [${KeynotePageController::class.simpleName}] not exists" }
    }
}
