package com.bramenia.tutor.module.lessonhome.helper

/**
 * Listeners also get the episode's H5 report URL, when the report entry has one.
 */
interface StatusListener : ExitNavigator {
    fun onStatusChanged(reportUrl: String)
}
