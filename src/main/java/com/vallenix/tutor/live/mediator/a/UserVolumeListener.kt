/*
 * Reports a user's volume level by user id and can dismiss a bubble.
 */
package com.vallenix.tutor.live.mediator.a

interface UserVolumeListener {
    fun getVolumeOfUser(userId: Int): Int

    fun dismissBubble()
}
