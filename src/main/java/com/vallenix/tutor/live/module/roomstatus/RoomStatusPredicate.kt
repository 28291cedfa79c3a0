package com.vallenix.tutor.live.module.roomstatus

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo

/**
 * represent room is active or not
 */
interface RoomStatusPredicate {
    /**
     * Decides from the room info and current state whether the room counts as active.
     */
    fun isActive(roomInfo: IRoomInfo): Boolean
}
