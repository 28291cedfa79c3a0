package com.bramenia.android.mediator.video2

import androidx.fragment.app.Fragment

/**
 * All navigation methods have empty default bodies, so an implementation that overrides nothing
 * makes each call a no-op.
 */
interface VideoNavigator {
    val tag : String

    fun enterVideoWithMeta(sourceFragment: Fragment, reqId: Int, videoId: Long, isLive :Boolean ,courseId: String?, videoTitle: String?, changeBizType: Int) {
    }

    /**
     * 1v1 回放视频
     */
    fun enterOneOnOneReplayVideo(sourceFragment: Fragment, reqId: Int, episodeName: String, videoId: Long, changeBizType: Int = 0) {
    }

    /**
     * 屏幕录制说明视频
     */
    fun enterScreenRecordGuideVideo(sourceFragment: Fragment, reqId: Long
                                    , requestCode: Int
                                    , swipeFinishOnly: Boolean
                                    , changeBizType: Int = 0
                                    , isSupportDrmRSA: Boolean = false) {
    }
}
