/*
 * Holds the playback logic shared by video screens. It tracks a PLAY, PAUSE or COMPLETE state,
 * forwards play and pause to VideoPlayController, and mirrors the state onto the attached view.
 * attach must run before release or any coroutine use, because both read the lateinit job. It also
 * gathers quality statistics: playing time between resume and pause, time spent loading, and the
 * error count, all handed to the player on release. Saved progress is kept per episode and video
 * in PlayProgressStore.
 */
package com.bramenia.tutor.module.video.slices.base

import com.vallenix.tutor.live.video.VideoInfo
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.module.video.slices.base.model.QoeVideoPlayArgument
import com.bramenia.tutor.module.video.slices.base.model.VideoPlayScene
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController
import com.bramenia.tutor.module.video.slices.base.storage.PlayProgressStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseVideoPresenter<V : BaseVideoContract.VideoView>(
        videoPlayConfig: BaseVideoContract.PlayConfig
) : BaseVideoContract.VideoPresenter, CoroutineScope {

    protected val playConfig = videoPlayConfig

    /**
     * Coroutines launched here run on the main thread and are all cancelled when release cancels
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    protected open var view: V? = null
    protected open val videoPlayer = VideoPlayController(videoPlayConfig.episodeId)
    protected var videoId: Long =videoPlayConfig.videoId
    protected var videoInfo:VideoInfo? = null

    private var playingState = PlayingState.PLAY
    private lateinit var job: Job


    private val qoeArgs = QoeVideoPlayArgument(videoPlayConfig.episodeId, VideoPlayScene.LITTLE_TEACHER_GUIDE)
    private var playStartMs = TimeUtils.now()
    private var clutterStartMs = 0L
    private var clutterStarted = false

    fun getTotalDuration() = qoeArgs.totalDurationMs

    open fun attach(view: V) {
        job = Job()
        this.view = view
    }

    open fun release() {
        view?.showBuffering()
        job.cancel()
        view = null
        finishStatistics()
    }

    override fun getPlayer() = videoPlayer


    open fun onPauseRequested() = onPause()

    /**
     * Does nothing unless a view, its host activity and videoInfo are all present.
     */
    protected fun prepareVideo() {
        val currentView = view ?: return
        val activity = currentView.getHostActivity() ?: return
        val videoInfo = videoInfo ?: return
        videoPlayer.apply {
            setPlayControllerCallback(this@BaseVideoPresenter)
            setSeekListener(this@BaseVideoPresenter)
            setProgressListener(currentView)
            prepare(activity, currentView, videoInfo, playConfig.isBreakPointSupported)
        }
    }

    /**
     * A playStartMs of 0 means no interval is open. For example, a start at 1000 and a pause at
     * 4000 add 3000 ms and close the interval, so a second pause adds nothing.
     */
    private fun accumulatePlayTime() {
        if (playStartMs != 0L) {
            qoeArgs.totalDurationMs += TimeUtils.now() - playStartMs
            playStartMs = 0L
        }
    }

    fun onResume() {
        videoPlayer.resumePlayback()
        view?.setPlayButtonStatus(BaseVideoContract.PlayButtonStatus.PAUSE)
        playingState = PlayingState.PLAY
        // Keeps an interval that is already open instead of restarting it, so repeated resumes do
        // not lose time.
        if (playStartMs == 0L) {
            playStartMs = TimeUtils.now()
        }
    }

    open fun pause() {
        videoPlayer.pausePlayback()
        view?.setPlayButtonStatus(BaseVideoContract.PlayButtonStatus.PLAY)
        playingState = PlayingState.PAUSE
        accumulatePlayTime()
    }

    /**
     * 页面离开时暂停正在播的视频，回来时接着播；用户自己暂停的、已播完的不动
     */
    private var pausedByHost = false

    fun onHostPause() {
        if (isPlaying()) {
            pause()
            pausedByHost = true
        }
    }

    fun onHostResume() {
        if (pausedByHost) {
            pausedByHost = false
            onResume()
        }
    }

    override fun onStop() {
        view?.showPlayButton()
        videoPlayer.loadVideo()

    }

    /**
     * A completed video restarts from the beginning; in every other case the call switches between
     * pause and resume.
     */
    override fun togglePlayPause() {
        if (isCompleted()) {
            playingState = PlayingState.PAUSE
            videoPlayer.seekToStart()
            onResume()
        } else if (isPlaying()) {
            pause()
            playing = false
        } else {
            onResume()
            playing = true
        }

    }

    override fun isCompleted(): Boolean {
        return playingState == PlayingState.COMPLETE
    }

    override fun onSeekStart() {
        view?.getControlView()?.cancelHide()
    }

    /**
     * A reset stores 0, so the next session starts at the beginning; otherwise a negative reading
     * from the player leaves the stored value as it was.
     */
    @Synchronized
    override fun saveProgress(reset: Boolean) {
        if (reset) {
            PlayProgressStore.saveProgress(playConfig.episodeId, videoId, 0)
        } else {
            val position = videoPlayer.getDuration()
            if (position >= 0) {
                PlayProgressStore.saveProgress(playConfig.episodeId, videoId, position)
            }
        }
    }

    override fun onSeekEnd() {
        view?.getControlView()?.scheduleHide()
        // Seeking after completion moves the state to PAUSE, so the next toggle resumes from the
        // chosen point instead of jumping back to the start.
        if (isCompleted()) {
            playingState = PlayingState.PAUSE
        }
    }

    /**
     * Reports the last stored value, not the player's live position.
     */
    override val currentPosition: Long
        get() = PlayProgressStore.getProgress(playConfig.episodeId, videoId)

    private fun accumulateClutterTime() {
        qoeArgs.clutterDurationMs += TimeUtils.now() - clutterStartMs
    }

    override fun showLoading() {
        view?.showLoadingText(ResUtils.getString(R.string.tutor_video_base_play_loading))
        // Only the first showLoading of a stretch records the start time, so repeated loading
        // calls do not shorten the measured stall.
        if (!clutterStarted) {
            clutterStarted = true
            clutterStartMs = TimeUtils.now()
        }
    }

    override fun hideLoading() {
        view?.showBuffering()
        if (clutterStarted) {
            clutterStarted = false
            accumulateClutterTime()
        }
    }

    /**
     * Brings the player into line with playingState, resuming only when the state is PLAY.
     */
    override fun onPlay() {
        if (isPlaying()) {
            videoPlayer.resumePlayback()
        } else {
            videoPlayer.pausePlayback()
        }
    }

    /**
     * Marks completion, which togglePlayPause then treats as a restart, and clears the stored
     * progress.
     */
    override fun onComplete() {
        playingState = PlayingState.COMPLETE
        view?.setPlayButtonStatus(BaseVideoContract.PlayButtonStatus.PLAY)
        saveProgress(true)
        if (playConfig.isQuitOnComplete) {
            view?.showCompleteView()
        }
    }

    /**
     * Each error is counted in the statistics that release hands to the player.
     */
    override fun onError(errorCode: Int) {
        view?.showErrorCode(errorCode)
        videoPlayer.onStop()
        qoeArgs.errorCount += 1
    }

    private fun finishStatistics() {
        getPlayer()
        // Closes any open play interval before the statistics are handed over.
        accumulatePlayTime()
        getPlayer().setQoeArgument(qoeArgs)
    }

    fun isPlaying() = playingState == PlayingState.PLAY

    private var playing = true

    open fun showProgress() {
        view?.setProgressVisible(true)
    }

    enum class PlayingState {
        PLAY,
        PAUSE,
        COMPLETE
    }
}
