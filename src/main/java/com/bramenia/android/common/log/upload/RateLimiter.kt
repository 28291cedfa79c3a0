package com.bramenia.android.common.log.upload

import kotlinx.coroutines.delay

/**
 * In interval, sent bytes to server up to threshold.
 */
internal class RateLimiter(
  private val maxBytes: Long,
  private val intervalMillis: Long
) {
  private var windowStart = -1L
  private var bytesSent = 0L

  fun reset() {
    windowStart = System.currentTimeMillis()
    bytesSent = 0L
  }

  /**
   * Example: maxBytes 1000, interval 1000 ms; after 1000 bytes at 300 ms the call sleeps 700 ms
   * and starts a new window.
   */
  suspend fun acquire(bytes: Int, onWait: (() -> Unit)?) {
    bytesSent += bytes
    if (bytesSent < maxBytes) {
      return
    }
    val now = System.currentTimeMillis()
    // The window has already passed, so a new window starts without waiting.
    if (now - windowStart > intervalMillis) {
      windowStart = now
      bytesSent = 0L
      return
    }
    onWait?.invoke()
    windowStart += intervalMillis
    val wait = windowStart - now
    delay(wait)
    bytesSent = 0L
  }
}
