package com.vallenix.tutor.live.replay.unit

/**
 * Start and stop notifications for a replay task.
 */
internal interface ReplayTaskCallback {
    fun onStart()

    fun onStop()
}
