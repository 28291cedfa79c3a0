/*
 * Notified by ActivityTracker as the app moves between foreground and background.
 */
package com.bramenia.android.apm.lifecycle

interface ForegroundListener {

    fun onBackground()

    fun onForeground()

}
