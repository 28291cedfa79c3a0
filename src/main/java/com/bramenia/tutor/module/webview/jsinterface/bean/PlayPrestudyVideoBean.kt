/*
 * Holds episode and video ids, a quit-alert flag and a trigger, defaulting to zero, false and
 * empty.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean

class PlayPrestudyVideoBean(
    val episodeId: Int = 0, val videoId: Long = 0, val alertOnQuit: Boolean = false, val trigger: String = ""
) : BaseBean()
