/*
 * User replay mark keyed by room, user id and npt; equals and hashCode agree on these three
 * fields, so duplicate marks collapse in hash collections.
 */
package com.vallenix.tutor.live.data.mark

import java.util.Objects

class UserReplayMarkInfo : BaseReplayMarkInfo() {

    var userId: Int = 0
        private set

    override fun hashCode(): Int {
        return Objects.hash(roomId, userId, npt)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class match is required, so an admin mark never equals a user mark.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val markInfo = other as UserReplayMarkInfo?
        return markInfo!!.roomId == roomId && markInfo.userId == userId && markInfo.npt == npt
    }
}
