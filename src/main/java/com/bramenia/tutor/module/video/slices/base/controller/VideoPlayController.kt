/*
 * Plays a sliced video episode and keeps its progress UI in sync. prepare stores the view callback
 * and video info, prunes the episode cache, starts the local engine, registers this object as the
 * player listener and opens the video. VideoPlayer calls back through onPrepared, onCompletion,
 * onInfo and onError, and ProgressStrip gestures arrive through onDrag and onSeek. After
 * preparation a shared scheduler polls the position every 200 ms and posts UI updates to the main
 * thread; when resuming, it also asks the callback to save progress every 3 seconds. Drag state
 * passes between onDrag, seekTo and onPrepared through canUpdateProgress, seekPosition and
 * playbackRatio.
 */
package com.bramenia.tutor.module.video.slices.base.controller

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.engine.LocalEngine2
import com.vallenix.tutor.live.video.DownloadListener2
import com.vallenix.tutor.live.video.IndexFile
import com.vallenix.tutor.live.video.VideoInfo
import com.vallenix.tutor.live.video.VideoPlayer
import com.vallenix.tutor.live.video.VideoSliceDownloader
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.model.QoeVideoPlayArgument
import com.bramenia.tutor.module.video.slices.base.storage.VideoCacheHelper
import com.bramenia.tutor.module.video.slices.base.ui.ProgressStrip
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

open class VideoPlayController(protected val episodeId: Int) : VideoPlayer.PlayerListener, ProgressStrip.IPlayCallback {

    companion object {
        /**
         * Passed to the player as its buffering timeout through getMaxPlayDurationMs: 2 * 60 *
         * 1000 = 120000 ms.
         */
        private const val MAX_PLAY_DURATION_MS = (2 * 60 * 1000).toLong()

        private const val PROGRESS_SAVE_INTERVAL_MS = (3 * 1000).toLong()
    }

    private var viewCallback: BaseVideoContract.VideoView? = null
    private var videoInfo: VideoInfo? = null
    private var resumeFromLastPosition = false

    protected var playing = false
        private set
    private var progressListener: ProgressListener? = null
    private var playControllerCallback: PlayControllerCallback? = null
    private var seekListener: SeekListener? = null

    private var currentPosition = 0L
    protected var onProgressChanged: ((Long) -> Unit)? = null

    private var progressScheduled = false
    private var saveTaskScheduled = false

    /**
     * Volatile because progressSaveTask reads it on a scheduler thread.
     */
    @Volatile
    private var paused = false

    /**
     * Ratio from the last drag, reset by onStop; onPrepared seeks to it again when it is above
     * zero.
     */
    private var playbackRatio = 0F

    /**
     * Position from the first onDrag of a gesture; 0 means no drag has set it yet, and seekTo
     * resets it.
     */
    protected var seekPosition = 0L
        private set

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Cleared during a drag so the posted progress updates do not overwrite the dragged time text;
     * seekTo sets it again.
     */
    private var canUpdateProgress = true

    /**
     * Runs both the progress poll and the save task.
     */
    private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(2)

    private val playerWrapper = VideoSliceDownloader()

    /**
     * Sends the player's slice downloads to playerWrapper and places index files in this episode's
     * cache directory.
     */
    private val playerCallbackAdapter = object : VideoPlayer.SliceDownloader {

        override fun getIndexFile(videoInfo: VideoInfo): File {
            return VideoCacheHelper.getVideoDir(episodeId, videoInfo.id)
        }

        override fun enqueue(files: List<IndexFile>, listener: DownloadListener2) {
            playerWrapper.enqueue(files, listener)
        }

        override fun enqueueImmediate(indexFile: IndexFile, listener: DownloadListener2) {
            playerWrapper.enqueueImmediate(indexFile, listener)
        }

        override fun cancelAll() {
            playerWrapper.cancelAll()
        }
    }

    /**
     * Built on first access from the current viewCallback, so prepare assigns viewCallback before
     * it touches mediaPlayer; an earlier access passes a null view.
     */
    protected val mediaPlayer: VideoPlayer by lazy {
        VideoPlayer(viewCallback?.getVideoView(), playerCallbackAdapter, false)
    }

    open fun prepare(
        activity: FragmentActivity,
        viewCallback: BaseVideoContract.VideoView?,
        videoInfo: VideoInfo,
        resumeFromLastPosition: Boolean
    ) {
        this.viewCallback = viewCallback
        this.videoInfo = videoInfo
        this.resumeFromLastPosition = resumeFromLastPosition
        // The cache for this video is pruned before the player opens it.
        VideoCacheHelper.pruneCache(episodeId, videoInfo.id)
        LocalEngine2.startEngine(UserHelper.getCurrentUserId())

        mediaPlayer.setBufferingTimeout(getMaxPlayDurationMs())
        mediaPlayer.listener = this
        // The observer is tied to the activity lifecycle; PREPARING and BUFFERING show the loading
        // indicator, any other non-null state hides it.
        mediaPlayer.uiState.observe(activity, Observer { state ->
            if (state != null) {
                when (state) {
                    VideoPlayer.PlayerUiState.PREPARING, VideoPlayer.PlayerUiState.BUFFERING -> {
                        playControllerCallback?.showLoading()
                    }
                    else -> {
                        playControllerCallback?.hideLoading()
                    }
                }
            }
        })

        loadVideo()
    }

    open fun getMaxPlayDurationMs(): Long {
        return MAX_PLAY_DURATION_MS
    }

    /**
     * Scheduled tasks are stopped with shutdownNow, and pending main-thread posts are dropped so
     * they cannot reach views after release.
     */
    open fun releasePlayer() {
        onStop()
        mediaPlayer.release()
        VideoCacheHelper.clearAll()
        scheduler.shutdownNow()
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun onStop() {
        playing = false
        mediaPlayer.stop()
        playbackRatio = 0F
    }

    fun setPlayControllerCallback(playControllerCallback: PlayControllerCallback) {
        this.playControllerCallback = playControllerCallback
    }

    fun setProgressListener(progressListener: ProgressListener?) {
        this.progressListener = progressListener
    }

    fun setSeekListener(seekListener: SeekListener?) {
        this.seekListener = seekListener
    }

    /**
     * Does nothing until onPrepared has set playing.
     */
    fun pausePlayback() {
        if (playing) {
            mediaPlayer.pause()
        }
    }

    fun resumePlayback() {
        if (playing) {
            mediaPlayer.resume()
        }
    }

    fun seekToStart() {
        mediaPlayer.seekTo(0L)
    }

    /**
     * The resume point comes from the callback, or 0 without one; a callback reporting 45000 seeks
     * to 45000 ms and updates both progress bar and time text.
     */
    fun syncPosition() {
        currentPosition = if (playControllerCallback != null) playControllerCallback!!.currentPosition else 0L
        mediaPlayer.seekTo(currentPosition)
        viewCallback?.onProgressChanged(currentPosition, mediaPlayer.duration)
        refreshTimeText(currentPosition, mediaPlayer.duration)
    }

    /**
     * Runs immediately, then every PROGRESS_SAVE_INTERVAL_MS; onPrepared starts it only when
     * resuming from the last position.
     */
    fun startProgressSave() {
        scheduler.scheduleAtFixedRate(
            progressSaveTask,
            0L,
            PROGRESS_SAVE_INTERVAL_MS,
            TimeUnit.MILLISECONDS
        )
        saveTaskScheduled = true
    }

    fun loadVideo() {
        videoInfo?.let {
            playControllerCallback?.showLoading()
            mediaPlayer.open(it)
        }
    }

    fun getDuration(): Long {
        return mediaPlayer.position
    }

    open fun setQoeArgument(argument: QoeVideoPlayArgument) {
    }

    // Polls the playback position while the video plays
    private val progressCheckTask = Runnable {
        // Duration is read on each tick and passed along, so the UI gets a fresh total every time.
        val duration = mediaPlayer.duration
        try {
            reportPosition(duration)
        } catch (e: InterruptedException) {
            Log.e("VideoPlayController", "play progress check stop")
        }
    }

    /**
     * First poll runs at once, then every 200 ms.
     */
    private fun startProgressCheck() {
        scheduler.scheduleAtFixedRate(progressCheckTask, 0L, 200L, TimeUnit.MILLISECONDS)
        progressScheduled = true
    }

    /**
     * The player only seeks while playing, but the seek listener is always told the seek ended and
     * progress updates are re-enabled.
     */
    open fun seekTo(progress: Long) {
        if (playing) {
            mediaPlayer.seekTo(progress)
        }
        if (seekListener != null) {
            seekListener!!.onSeekEnd()
        }
        canUpdateProgress = true
        seekPosition = 0L
    }

    override fun onSeek(ratio: Float) {
        // For example, ratio 0.25 with a 400000 ms duration seeks to 100000 ms.
        seekTo((ratio * mediaPlayer.duration).toLong())
    }

    override fun onDrag(ratio: Float, seconds: Float) {
        // Only the first drag event of a gesture sets seekPosition; later events keep it.
        if (seekPosition == 0L) {
            seekPosition = (mediaPlayer.duration * ratio).toLong()
        }
        if (seekListener != null) {
            seekListener!!.onSeekStart()
        }
        canUpdateProgress = false

        if (playing) {
            // While playing, the time text follows the finger, e.g. ratio 0.5 of 600000 ms shows
            // 300000 ms.
            val duration = mediaPlayer.duration
            val currentPosition = (duration * ratio).toLong()
            refreshTimeText(currentPosition, duration)
        }
        playbackRatio = ratio
    }

    override fun onPrepared() {
        // The player resumes before it seeks to the resume or last polled position.
        mediaPlayer.resume()
        if (resumeFromLastPosition) {
            syncPosition()
        } else {
            // Without resume, the last polled position is used, which is 0 on the first open.
            mediaPlayer.seekTo(currentPosition)
        }
        // Set only after the seeks above, so the later seekTo call can reach the player.
        playing = true
        if (playControllerCallback != null) {
            playControllerCallback!!.onPlay()
        }
        // The flags keep a second onPrepared from scheduling the tasks twice.
        if (!progressScheduled) {
            startProgressCheck()
        }
        if (!saveTaskScheduled && resumeFromLastPosition) {
            startProgressSave()
        }
        // A drag made before preparation finished is applied now.
        if (playbackRatio > 0) {
            seekTo((playbackRatio * mediaPlayer.duration).toLong())
        }
    }

    override fun onCompletion() {
        // Stops progressSaveTask from saving after the video has ended.
        paused = true
        mediaPlayer.setRendering(false)
        if (playControllerCallback != null) {
            playControllerCallback!!.onComplete()
        }
    }

    override fun onInfo(playerInfo: VideoPlayer.PlayerInfo, what: Map<String, String>?) {
        when (playerInfo) {
            VideoPlayer.PlayerInfo.FULL_DISK -> viewCallback?.showLowDiskWarning(false)
            VideoPlayer.PlayerInfo.FULL_DISK_WHEN_INIT -> viewCallback?.showLowDiskWarning(true)
            else -> {
            }
        }

    }

    override fun onError(playerError: VideoPlayer.PlayerError, what: String?) {
        if (playControllerCallback != null) {
            // Every player error is reported to the callback as code -1001.
            playControllerCallback!!.onError(-1001)
        }
    }

    private val progressSaveTask = Runnable {
        try {
            if (paused) {
                return@Runnable
            }
            playControllerCallback?.saveProgress(false)
        } catch (e: InterruptedException) {
            Log.e("VideoPlayController", "progress save stop")
        }
    }

    /**
     * Runs on a scheduler thread; negative positions are ignored. The posted runnable reads
     * currentPosition when it runs, so it may show a newer value than the one polled here, and it
     * skips the UI while a drag is active.
     */
    private fun reportPosition(duration: Long) {
        if (!playing) {
            return
        }
        val position = mediaPlayer.position
        if (position >= 0L) {
            currentPosition = position
            if (onProgressChanged != null) {
                onProgressChanged!!.invoke(currentPosition)
            }
            mainHandler.post(Runnable {
                if (canUpdateProgress) {
                    viewCallback?.onProgressChanged(currentPosition, duration)
                    refreshTimeText(currentPosition, duration)
                }
            })
        }
    }

    /**
     * Both values are formatted with TimeUtils.formatShortDuration and sent to the view together.
     */
    private fun refreshTimeText(currentPosition: Long, duration: Long) {
        val totalDate = TimeUtils.formatShortDuration(duration)
        val currentDate = TimeUtils.formatShortDuration(currentPosition)

        viewCallback?.onDateChanged(currentDate, totalDate)
    }

    interface ProgressListener {
        fun onProgressChanged(currentPosition: Long, totalDuration: Long)

        fun onDateChanged(currentDate: String, totalDate: String)
    }

    /**
     * syncPosition reads currentPosition from this callback as its resume point.
     */
    interface PlayControllerCallback {
        val currentPosition: Long

        fun onError(errorCode: Int)

        fun onComplete()

        fun onPlay()

        fun saveProgress(manual: Boolean)

        fun showLoading()

        fun hideLoading()
    }

    interface SeekListener {
        fun onSeekStart()

        fun onSeekEnd()
    }
}
