/*
 * Resolves the stroke listener lazily: each invoke asks the current room interface's mediator for
 * a StrokeListener service, and the result may be null, so callers must handle its absence.
 */
package com.vallenix.tutor.live.module.h5keynote

import com.vallenix.tutor.live.mediator.a.StrokeListener
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.RoomState2

/**
 * H5 课件中介查找
 */
class H5KeynoteMediatorLookup(private val owner: RoomInterfaceOwner) : () -> StrokeListener? {
    override fun invoke(): StrokeListener? {
        val roomInterface: RoomInterface<*> = owner.getRoomInterface<RoomState2>()
        return roomInterface.mediator.getService(StrokeListener::class.java)
    }
}
