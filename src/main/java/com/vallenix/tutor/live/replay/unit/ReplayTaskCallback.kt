/*
 * Start and stop notifications for a replay task.
 */
package com.vallenix.tutor.live.replay.unit

interface ReplayTaskCallback {
    fun onStart()

    fun onStop()
}
