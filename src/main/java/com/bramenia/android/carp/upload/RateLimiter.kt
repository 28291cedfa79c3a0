/*
 * Caps bytes per window by suspending the caller once the running count reaches limit, either
 * opening a new window if the old one elapsed or delaying until its end.
 */
package com.bramenia.android.carp.upload

import kotlinx.coroutines.delay

internal class RateLimiter(
    private val limit: Long,
    private val interval: Long
) {
    private var beginOfTimeWindow = -1L
    private var byteCount = 0L

    fun reset() {
        beginOfTimeWindow = System.currentTimeMillis()
        byteCount = 0
    }

    suspend fun throttle(byteCount: Int, beforeThrottle: (() -> Unit)?) {
        this.byteCount += byteCount
        if (this.byteCount >= limit) {
            beforeThrottle?.invoke()
            val current = System.currentTimeMillis()
            if (current - beginOfTimeWindow > interval) {
                // next time window
                reset()
            } else {
                // With limit 10000, interval 1000 and 4096-byte chunks, the third chunk reaches
                // 12288 at 300 ms, so the window moves to 1000 and the caller sleeps 700 ms.
                beginOfTimeWindow += interval
                val blocking = beginOfTimeWindow - current
                delay(blocking)
                this.byteCount = 0
            }
        }
    }
}
