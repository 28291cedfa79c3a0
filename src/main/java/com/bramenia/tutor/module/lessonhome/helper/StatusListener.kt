package com.bramenia.tutor.module.lessonhome.helper

/**
 * Listeners get status changes as strings in addition to the mic apply state members.
 */
interface StatusListener : ExitNavigator {
    fun onStatusChanged(status: String)
}
