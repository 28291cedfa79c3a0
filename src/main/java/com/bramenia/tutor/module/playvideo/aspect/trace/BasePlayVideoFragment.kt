/*
 * Shows a full-screen player for the video whose id is in the arguments. setupView fills in the
 * title and wires the media controller, then a main-thread coroutine asks the subclass for the
 * video info and starts playback. A wrapper around the controller records the end of playback in
 * the shared completed flag. Every exit path goes through finishWithResult, which returns that
 * flag to the opening page as an OK result.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer.ExoPlayer
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.playvideo.R
import com.bramenia.tutor.module.video.BaseVideoFragment
import com.bramenia.tutor.module.video.ui.ExoPlayerView
import com.bramenia.tutor.module.video.ui.MediaControllerView
import com.bramenia.tutor.module.video.ui.TutorMediaController
import com.vallenix.tutor.live.video.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 视频播放页的基类：按参数里的视频 id 取视频信息，全屏播放；退出时把是否播完带回给打开它的页面
 */
abstract class BasePlayVideoFragment : BaseVideoFragment(), MediaControllerView.VideoPlayListener, CoroutineScope by MainScope() {

    /**
     * Missing arguments or a missing key give 0, which reaches loadVideoInfo unchanged.
     */
    protected val videoId: Long
        get() = arguments?.getLong("VIDEO_ID") ?: 0L

    /**
     * 播完即退出
     */
    protected open val isQuitOnComplete = false

    /**
     * 未播完退出时先弹窗确认
     */
    protected open val alertOnQuit: Boolean
        get() = arguments?.getBoolean("ALERT_ON_QUIT") ?: false

    /**
     * Null is shown as an empty title.
     */
    protected abstract val videoTitle: String?

    protected abstract suspend fun loadVideoInfo(): VideoInfo

    /**
     * Assigned in setupView; a lateinit read before that throws, so the other methods here rely on
     * setup having run.
     */
    private lateinit var mediaController: MediaControllerView

    /**
     * Set when the player reports STATE_ENDED and never reset, so a replay after the end still
     * counts as completed.
     */
    private var completed = false

    override val layoutId = R.layout.tutor_fragment_fullscreen_play_video

    override fun setupView(inflater: LayoutInflater, view: View, savedInstanceState: Bundle?) {
        super.setupView(inflater, view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = videoTitle.orEmpty()
        mediaController = view.findViewById(R.id.media_controller_view)
        mediaController.setIsFullscreen(true)
        mediaController.setVideoPlayListener(this)
        // Runs in the class's MainScope, so play runs on the main thread after the suspend load,
        // and cancel in onDestroy drops an unfinished load.
        launch {
            val videoInfo = try {
                loadVideoInfo()
            } catch (e: TutorApiException) {
                ToastUtils.show(R.string.tutor_api_net_error)
                return@launch
            }
            play(videoInfo)
        }
    }

    private fun play(videoInfo: VideoInfo) {
        val playerView = ExoPlayerView(activity)
        // The URL is the first prefix plus the index file name, e.g. "p/" and "i.m3u8" give
        // "p/i.m3u8"; with null or empty prefixes only the file name is used.
        playerView.setContentUri(videoInfo.urlPrefixes?.firstOrNull().orEmpty() + videoInfo.indexFileName.orEmpty())
        // The controller sees every state change; the end of the video is also noted here.
        playerView.setMediaController(object : TutorMediaController by mediaController {
            override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
                mediaController.onStateChanged(playWhenReady, playbackState)
                // Checked after forwarding, so the controller handles the end before a possible
                // quit.
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    onPlayCompleted()
                }
            }
        })
        mediaController.setPlayerView(playerView)
        mediaController.start()
    }

    private fun onPlayCompleted() {
        completed = true
        // With isQuitOnComplete false, the default here, the page stays open after the end.
        if (isQuitOnComplete) {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        mediaController.pause()
        // The extra is keyed by the video navigator's tag and is true only if STATE_ENDED was
        // seen.
        setResultAndFinish(Activity.RESULT_OK, Intent().putExtra(ServiceLocator.getVideoNavigator().tag, completed))
    }

    override fun interceptBackPress(): Boolean {
        // Only an unfinished video with ALERT_ON_QUIT set asks first; only the positive button
        // goes on to finishWithResult.
        if (alertOnQuit && !completed) {
            ConfirmDialog(requireActivity())
                    .setDescription(ResourceUtils.getString(R.string.tutor_prestudy_video_exit_title))
                    .setNegativeButton(ResourceUtils.getString(R.string.tutor_prestudy_video_exit_negative_hint))
                    .setPositiveButton(ResourceUtils.getString(R.string.tutor_prestudy_video_exit_positive_hint)) {
                        dismiss()
                        finishWithResult()
                    }
                    .show()
        } else {
            finishWithResult()
        }
        // Always true, so back is consumed here even while the dialog shows.
        return true
    }

    override fun onPause() {
        super.onPause()
        // Nothing here resumes playback after this pause.
        mediaController.pause()
    }

    override fun onDestroy() {
        // Cancels the load coroutine before teardown, so play does not run on a destroyed page.
        cancel()
        super.onDestroy()
    }

    override fun onRequestToggleFullScreen() {
        // Already fullscreen
    }

    override fun onControlBarVisibilityChange(visibility: Boolean) {
    }

    /**
     * A phone call pauses playback; the other listener callbacks here do nothing.
     */
    override fun onActivePhoneCall() {
        mediaController.pause()
    }

    override fun onNetworkNotWifi() {
    }
}
