/*
 * Queried for whether the screen is currently locked, answered as a boolean.
 */
package com.vallenix.tutor.live.mediator.a

interface ScreenLockListener {
    fun screenLocked(): Boolean
}
