/*
 * Supplies the KeynotePageController on demand. Each invocation looks it up again through the
 * room's mediator and throws IllegalStateException naming the service when none is registered.
 */
package com.vallenix.tutor.live.primary.module.replayquiz

import com.vallenix.tutor.live.module.keynote.mvp.KeynotePageController
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.RoomState2

class RoomServiceGetter(private val owner: RoomInterfaceOwner) : () -> KeynotePageController {
    override fun invoke(): KeynotePageController {
        return checkNotNull(owner.getRoomInterface<RoomState2>().mediator.getService(KeynotePageController::class.java)) { "service [${KeynotePageController::class.simpleName}] not exists" }
    }
}
