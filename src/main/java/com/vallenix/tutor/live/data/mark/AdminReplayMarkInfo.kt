/*
 * Admin replay mark keyed by room, event name and npt; equals and hashCode use exactly these three
 * fields, so equal marks share a hash.
 */
package com.vallenix.tutor.live.data.mark

import java.util.Objects

class AdminReplayMarkInfo : BaseReplayMarkInfo() {
    val eventName: String = ""

    override fun hashCode(): Int {
        return Objects.hash(roomId, eventName, npt)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class match is required, so a user mark never equals an admin mark.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val markInfo = other as AdminReplayMarkInfo?
        return markInfo!!.roomId == roomId && markInfo.eventName == eventName && markInfo.npt == npt
    }
}
