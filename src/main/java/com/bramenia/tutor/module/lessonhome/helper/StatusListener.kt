package com.bramenia.tutor.module.lessonhome.helper

/**
 * Exit flow listeners that are also handed the episode's H5 report URL when it has one.
 */
interface StatusListener : ExitNavigator {
    fun onReportUrlReady(reportUrl: String)
}
