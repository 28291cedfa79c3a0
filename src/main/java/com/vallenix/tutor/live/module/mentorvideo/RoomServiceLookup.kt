/*
 * Resolves the LiveEngineProvider service on each call from the mediator of the owner's RoomState2
 * interface, and throws IllegalStateException if the service is not registered.
 */
package com.vallenix.tutor.live.module.mentorvideo

import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class RoomServiceLookup constructor(private val owner: RoomInterfaceOwner) : (() -> LiveEngineProvider) {
    override fun invoke()
            = owner.getRoomInterface<RoomState2>().mediator.getService(LiveEngineProvider::class.java)
            ?: throw IllegalStateException("service [${LiveEngineProvider::class.simpleName}] not exists")
}
