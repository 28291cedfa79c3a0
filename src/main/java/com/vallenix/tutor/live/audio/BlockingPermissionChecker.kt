package com.vallenix.tutor.live.audio

import android.content.Context
import java.util.concurrent.CountDownLatch

/**
 * Runs a permission check through [SilenceDetector] and blocks until its result arrives.
 * While a check is running, [isInProgress] and [requestPermissionBlocking] return true.
 */
object BlockingPermissionChecker {

    fun isInProgress() = inProgress

    private var inProgress = false

    /**
     * @return true if a check is already in progress, otherwise the result of the new check
     */
    fun requestPermissionBlocking(context: Context): Boolean {
        if (inProgress) {
            return true
        }
        inProgress = true
        var granted = false
        // Blocks the calling thread until onResult runs, so the result has to be delivered from
        // another thread.
        val latch = CountDownLatch(1)
        SilenceDetector.create(context).start(object : SilenceDetector.ResultCallback {
            override fun onResult(result: Boolean) {
                // Cleared before the countdown so the flag is already reset when the caller
                // resumes.
                inProgress = false
                granted = result
                latch.countDown()
            }
        })
        try {
            latch.await()
        } catch (e: InterruptedException) {
            // On interrupt, returns granted as it stood, which is false if no result had arrived.
            e.printStackTrace()
        }
        return granted
    }
}
