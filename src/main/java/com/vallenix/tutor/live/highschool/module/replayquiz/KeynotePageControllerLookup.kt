/*
 * Looks up the KeynotePageController service through the owner's room mediator on every call. If
 * the mediator has no such service, it throws IllegalStateException rather than returning null.
 */
package com.vallenix.tutor.live.highschool.module.replayquiz

import com.vallenix.tutor.live.module.keynote.mvp.KeynotePageController
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class KeynotePageControllerLookup(private val owner: RoomInterfaceOwner) : () -> Any {

    /**
     * The lookup is not cached, so each invoke reflects the mediator's state at that moment.
     */
    override fun invoke(): Any = owner.getRoomInterface<IRoom>().mediator.getService(KeynotePageController::class.java)
            ?: throw IllegalStateException("service [${KeynotePageController::class.simpleName}] not exists")
}
