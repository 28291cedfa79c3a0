/*
 * Groups the replay state, index and eye-shield event objects for one room.
 */
package com.vallenix.tutor.live.room

class ReplayBundle {

    val replayState = ReplayState()

    val replayIndex = ReplayIndex()

    val eyeShieldEvent = EyeShieldEvent()

}
