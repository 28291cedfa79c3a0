/*
 * Reports the recorded video's size changes and its saved path, possibly null.
 */
package com.bramenia.android.mediator.screenrecord

interface ScreenRecorderCallback2 {
    fun onVideoSizeChanged(width: Int, height: Int)
    fun onPathSaved(path: String?)
}
