/*
 * Exposes whether the room has been entered and a way to reset that flag.
 */
package com.vallenix.tutor.live.module.enterroomflow

interface EnterRoomStateController {
    val isRoomEntered: Boolean
    fun resetFlag()
}
