/*
 * Wraps a Kotlin lambda in a Runnable that calls it on each run.
 */
package com.vallenix.tutor.live.replay.player

internal class InvokeRunnable(
    private val callback: () -> Unit
) : Runnable {
    override fun run() {
        callback.invoke()
    }
}
