/*
 * Opens three kinds of video screen by launching a fragment inside
 * ReusingLandscapeFullscreenActivity. Each entry point builds its own argument Bundle under fixed
 * string keys and forwards the request code unchanged to launchInActivity. Normal videos and
 * screen-record guides share TranscodedVideoFragment and differ only in their arguments, while
 * replays use OneOnOneReplayVideoFragment. The keys written here must match the ones the target
 * fragments read.
 */
package com.bramenia.tutor.module.playvideo.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.video2.VideoNavigator
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.playvideo.aspect.TranscodedVideoFragment
import com.bramenia.tutor.module.playvideo.aspect.playback.OneOnOneReplayVideoFragment

/**
 * 视频播放路由器
 */
class PlayVideoNavigator : VideoNavigator {

    override fun enterVideoWithMeta(
        sourceFragment: Fragment,
        episodeId: Int,
        videoId: Long,
        alertOnQuit: Boolean,
        title: String?,
        scene: String?,
        requestCode: Int
    ) {
        (sourceFragment as BaseFragment).launchInActivity(
            ReusingLandscapeFullscreenActivity::class.java,
            TranscodedVideoFragment::class.java,
            createVideoArguments(episodeId, videoId, alertOnQuit, title, scene),
            requestCode)
    }

    /**
     * Replay carries the episode name and none of the alert, title, scene or first-time flags.
     */
    override fun enterOneOnOneReplayVideo(
        sourceFragment: Fragment,
        episodeId: Int,
        episodeName: String,
        videoId: Long,
        requestCode: Int
    ) {
        (sourceFragment as BaseFragment).launchInActivity(
            ReusingLandscapeFullscreenActivity::class.java,
            OneOnOneReplayVideoFragment::class.java,
            createReplayArguments(episodeId, episodeName, videoId),
            requestCode)
    }

    /**
     * Same fragment as enterVideoWithMeta; the Bundle adds FIRST_TIME_ENTERED and leaves out TITLE
     * and SCENE.
     */
    override fun enterScreenRecordGuideVideo(
        sourceFragment: Fragment,
        videoId: Long,
        episodeId: Int,
        alertOnQuit: Boolean,
        requestCode: Int,
        firstTimeEntered: Boolean
    ) {
        (sourceFragment as BaseFragment).launchInActivity(
            ReusingLandscapeFullscreenActivity::class.java,
            TranscodedVideoFragment::class.java,
            createScreenRecordArguments(videoId, episodeId, alertOnQuit,firstTimeEntered),
            requestCode)
    }

    /**
     * 普通视频
     */
    private fun createVideoArguments(episodeId: Int, videoId: Long, alertOnQuit: Boolean, title: String?, scene: String?): Bundle {
        return Bundle().apply {
            putInt("EPISODE_ID", episodeId)
            putLong("VIDEO_ID", videoId)
            putBoolean("ALERT_ON_QUIT", alertOnQuit)
            // title and scene may be null; the Bundle then stores null under that key.
            putString("TITLE", title)
            putString("SCENE", scene)
        }
    }

    /**
     * 录屏教程
     */
    private fun createScreenRecordArguments(videoId: Long, episodeId: Int, alertOnQuit: Boolean,firstTimeEntered : Boolean): Bundle {
        return Bundle().apply {
            putLong("VIDEO_ID", videoId)
            putInt("EPISODE_ID", episodeId)
            putBoolean("ALERT_ON_QUIT", alertOnQuit)
            // Only this Bundle carries FIRST_TIME_ENTERED.
            putBoolean("FIRST_TIME_ENTERED", firstTimeEntered)
        }
    }

    /**
     * 看回放
     */
    private fun createReplayArguments(episodeId: Int, episodeName: String, videoId: Long): Bundle {
        return Bundle().apply {
            putInt("EPISODE_ID", episodeId)
            putString("EPISODE_NAME", episodeName)
            putLong("VIDEO_ID", videoId)
        }
    }

    /**
     * A fixed string, the same whichever entry point was used.
     */
    override val tag : String
        get() = "PLAY_COMPLETED"
}
