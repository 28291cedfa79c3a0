/*
 * Supplies the LiveEngineProvider on each call by taking the owner's RoomState2 interface and
 * asking its mediator for the service.
 */
package com.vallenix.tutor.live.module.grouppk

import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.RoomState2

/**
 * 获取IRoom实例，然后从中获取module声明的service。
 */
class RoomServiceLoader(
        private val owner: RoomInterfaceOwner
) : () -> LiveEngineProvider {
    override fun invoke(): LiveEngineProvider {
        // A missing service throws IllegalStateException through error instead of returning null.
        return owner.getRoomInterface<RoomState2>().mediator.getService(LiveEngineProvider::class.java)
                ?: error("service [${LiveEngineProvider::class.simpleName}] not exists")
    }
}
