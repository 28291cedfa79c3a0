/*
 * Keeps the last reported mode, starting at 0. Only onModeChanged can change it.
 */
package com.vallenix.tutor.live.room

/**
 * The room's eye shield mode (0 day, 1 night) in the room events: the eye shield module reports
 * each change, the room reads it when it hands the next episode on.
 */
class EyeShieldEvent {

    var mode = 0
        private set

    fun onModeChanged(mode: Int) {
        this.mode = mode
    }
}
