/*
 * Told whether the replay-updating indicator should be displayed or not.
 */
package com.vallenix.tutor.live.mediator.a

interface ReplayUpdateListener {
    fun showReplayUpdating(isDisplay: Boolean)
}
