/*
 * Builds a Request2 whose dispatch sends the event through RouterLogger.error.
 */
package com.bramenia.android.track

object LogFacade {
    @JvmStatic
    fun create(url: String): Request2 {
        return Request2 {
            RouterLogger.error(url, it)
        }
    }
}
