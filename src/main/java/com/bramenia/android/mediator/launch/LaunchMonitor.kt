/*
 * Contract with two launch marks; each implementation decides what to record at each mark.
 */
package com.bramenia.android.mediator.launch

/**
 * Marks of the app's launch, called by the home screen when it is created and when its window
 * first gets the focus.
 */
interface LaunchMonitor {
    fun onActivityCreate()
    fun onWindowFocused()
}
