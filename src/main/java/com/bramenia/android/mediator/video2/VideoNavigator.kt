/*
 * Declares entry points that open video screens from a source fragment. All three methods have
 * empty default bodies, so an implementation that overrides none of them does nothing when they
 * are called.
 */
package com.bramenia.android.mediator.video2

import androidx.fragment.app.Fragment

interface VideoNavigator {
    /**
     * Has no default, so each implementer must supply it.
     */
    val tag : String

    fun enterVideoWithMeta(sourceFragment: Fragment, episodeId: Int, videoId: Long, alertOnQuit :Boolean ,title: String?, scene: String?, requestCode: Int) {
    }

    /**
     * 1v1 回放视频
     */
    fun enterOneOnOneReplayVideo(sourceFragment: Fragment, episodeId: Int, episodeName: String, videoId: Long, requestCode: Int = 0) {
    }

    /**
     * 屏幕录制说明视频
     */
    fun enterScreenRecordGuideVideo(sourceFragment: Fragment, videoId: Long
                                    , episodeId: Int
                                    , alertOnQuit: Boolean
                                    , requestCode: Int = 0
                                    , firstTimeEntered: Boolean = false) {
    }
}
