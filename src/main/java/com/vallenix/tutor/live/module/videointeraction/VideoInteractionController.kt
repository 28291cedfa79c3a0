/*
 * Runs a timed sequence of video and speaking steps from an InteractionTimeline on one
 * VideoPlayer. startInteraction either treats a request with the running id as a seek, or resets
 * and loads the current step's video. The player's onReady schedules a 100 ms main-looper tick.
 * Each tick promotes PREPARING to ING, advances past a VideoStep once playback reaches its end, or
 * hands a SpeakingStep to the subclass. The state field and currentRequest are shared by the tick
 * loop, the player listener and the speaking callbacks, and most of those paths compare against
 * currentRequest to drop events from a replaced request.
 */
package com.vallenix.tutor.live.module.videointeraction

import androidx.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.vallenix.tutor.live.common.log
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.download.DownloadManager
import com.vallenix.tutor.live.engine.common.widget.config.SpeakingConfigWidgetData
import com.vallenix.tutor.live.engine.common.widget.config.SpeakingWidgetConfig
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.module.foreignvideo.cache.ForeignVideoFiles
import com.vallenix.tutor.live.module.speaking.SpeakingScore
import com.vallenix.tutor.live.primary.module.speaking.mvp.simulation.SpeakingCallback
import com.vallenix.tutor.live.primary.module.speaking.mvp.simulation.SpeakingPresenter
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.RoomInterface2
import com.vallenix.tutor.live.video.VideoDownloadListener
import com.vallenix.tutor.live.video.VideoInfo
import com.vallenix.tutor.live.video.VideoPlayer
import com.vallenix.tutor.live.video.VideoResource
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlin.math.abs

/**
 * Registering as the speaking presenter's callback in init routes onSpeakingEnd and
 * onSpeakingScore here. Subclasses decide whether ticks run, which position source the player
 * uses, and how video and speaking steps are handled.
 */
abstract class VideoInteractionController(videoInteractionPresenter: VideoInteractionPresenter, private val speakingPresenter: SpeakingPresenter)
    : SpeakingCallback, RoomInterface2.Listener {

    /**
     * IDLE means no request and stops the tick loop. PREPARING lasts from load until the first
     * tick after onReady. ING is active step processing. ERROR follows a player error for the
     * current request.
     */
    enum class State {
        IDLE,
        PREPARING,
        ING,
        ERROR
    }

    val presenter = videoInteractionPresenter

    /**
     * Read once at construction and used by playerCallbacks to locate cache files.
     */
    private val roomId = presenter.getRoomInterface<IRoom>().roomBundle.roomId
    private val isVideoCacheEnabled = presenter.getRoomInterface<IRoom>().roomBundle.isVideoCacheEnabled
    /**
     * Built on first use, so createPlayer's calls into subclass overrides happen after
     * construction. Because of this, playerCallbacks is already initialised when the player reads
     * it.
     */
    protected val player: VideoPlayer by lazy { createPlayer() }
    private var state = State.IDLE
    private val logger = FrogLoggerFactory.createLogger("InteractionController")

    // drives step processing while an interaction is running
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_TICK) {
                processTick()
                if (state != State.IDLE) {
                    scheduleProcessing()
                }
            }
        }
    }

    /**
     * Non-null only between an accepted startInteraction and the next resetState. Listener and
     * callback paths compare against it to ignore stale requests.
     */
    var currentRequest: VideoInteractionRequest? = null

    init {
        speakingPresenter.callback = this
    }

    private fun notifyInteractionEnd() {
        postEndEvent()
    }

    private fun postEndEvent() {
        EventBus.getDefault().post(VideoInteractionEndEvent())
    }

    // 开始互动
    fun startInteraction(request: VideoInteractionRequest) {
        logger.logEvent("start")
        // A start at or past the end counts as already finished. For example, position 60000 with
        // duration 60000 resets without releasing the player and posts the end event.
        if (request.position >= request.timeline.duration) {
            resetState(false)
            notifyInteractionEnd()
            return
        }

        // seek
        if ((state == State.PREPARING || state == State.ING) && currentRequest?.id == request.id) {
            val position = request.position
            log.info("seekTo:$position")
            logger.logEvent("seekTo", "position", position)
            currentRequest?.also {
                it.position = position
                // While PREPARING only the timeline moves, and the first tick starts from the
                // seeked step. While ING any speaking simulation is stopped before step processing
                // restarts at the new current step.
                when (state) {
                    State.PREPARING -> {
                        it.timeline.seek(position)
                    }
                    State.ING -> {
                        speakingPresenter.stopSimulationSpeaking()
                        it.timeline.seek(position)
                        startPlayController(it)
                    }
                    else -> {
                        log.info("seek when state is $state")
                    }
                }
            }
            presenter.v.updateVideoLoading()
            return
        }

        // drop all step before request position
        request.timeline.seek(request.position)

        val step = request.timeline.currentStep()
        if (step == null) {
            // seek to end or timeline empty
            resetState(false)
            return
        }

        // Stops the previous request's ticks, speaking simulation and playback before this request
        // becomes current.
        resetState(false)

        state = State.PREPARING
        currentRequest = request

        // listener
        val listener = object : VideoPlayer.PlayerListener {
            override fun onReady() {
                this@VideoInteractionController.onPlayerReady()
            }

            override fun onFinished() {
                if (currentRequest == request) {
                    onVideoRequest(request)
                    notifyInteractionEnd()
                }
            }

            override fun onError(playerError: VideoPlayer.PlayerError) {
                onPlayerError(request, playerError)
            }

            override fun onInfo(playerInfo: VideoPlayer.PlayerInfo) {
                onPlayerInfo(playerInfo)
            }
        }
        player.listener = listener
        presenter.v.showVideoLoading()
        // retryPreparing seeks to the same startPosition.
        player.seek(request.startPosition)
        player.load(step.videoInfo)
    }

    protected open fun onPlayerInfo(playerInfo: VideoPlayer.PlayerInfo) {
        when (playerInfo) {
            VideoPlayer.PlayerInfo.FULL_DISK -> {
                presenter.v.showLowDiskSpaceDialog()
            }
        }
    }

    protected abstract fun onVideoRequest(request: VideoInteractionRequest)

    /**
     * A release of true frees the player, as stopInteraction does; otherwise it is only stopped
     * for reuse. onControllerStop is called only when a request was active, so repeated resets
     * notify once.
     */
    private fun resetState(release: Boolean = false) {
        state = State.IDLE

        presenter.v.hide()
        if (currentRequest != null) {
            presenter.onControllerStop()
        }
        currentRequest = null
        cancelProcessing()
        handler.removeCallbacksAndMessages(null)
        speakingPresenter.stopSimulationSpeaking()
        if (release) {
            player.release()
        } else {
            player.stop()
        }
    }

    fun stopInteraction() {
        resetState(true)
    }

    /**
     * Ignored if another request replaced this one. If no step remains, the controller resets
     * instead of entering ING.
     */
    private fun startPlayController(request: VideoInteractionRequest) {
        logger.logEvent("startPlayController")
        if (currentRequest != request) {
            return
        }
        state = State.ING
        val step = request.timeline.currentStep()
        if (step != null) {
            processStep(step)
        } else {
            resetState(false)
        }
    }

    //// Processing step
    private fun cancelProcessing() {
        handler.removeMessages(MSG_TICK)
    }

    /**
     * Removing first keeps at most one MSG_TICK queued.
     */
    private fun scheduleProcessing() {
        handler.removeMessages(MSG_TICK)
        handler.sendEmptyMessageDelayed(MSG_TICK, 100)
    }

    protected abstract fun isEnabled(): Boolean

    /**
     * Moves to the following step and processes it. A null from nextStep leaves state unchanged.
     */
    private fun processCurrentStep(request: VideoInteractionRequest) {
        val step = request.timeline.nextStep()
        if (step != null) {
            processStep(step)
        }
    }

    /**
     * A SpeakingStep pauses the video and aligns it to the step's position before the speaking
     * widget starts.
     */
    private fun processStep(step: InteractionTimeline.InteractionStep) {
        if (step is InteractionTimeline.VideoStep) {
            logger.logEvent("processStep", "step", "video")
            onVideoStep(step)
            return
        }
        if (step is InteractionTimeline.SpeakingStep) {
            logger.logEvent("processStep", "step", "speaking")
            player.isPlaying = false
            seekVideoTo(step.position)
            showSpeakingStep(step)
        }
    }

    protected fun seekVideoTo(position: Long) {
        // A 500 ms tolerance avoids re-seeking on small drift. A target of 10000 against 10300
        // does not seek; against 10600 it does.
        if (abs(position - player.currentPosition()) > 500) {
            log.info("video seekTo: $position")
            player.seek(position)
        }
    }

    // SpeakingStep
    protected fun onSpeakingStepFinished(step: InteractionTimeline.SpeakingStep) {
        // Advances only while this step is still current, so a call for a step that is no longer
        // current does nothing.
        val request = currentRequest ?: return
        if (request.timeline.currentStep() == step) {
            speakingPresenter.stopSimulationSpeaking()
            processCurrentStep(request)
        }
    }

    protected abstract fun onSpeakingStep(request: VideoInteractionRequest, step: InteractionTimeline.SpeakingStep)

    /**
     * Speaking ends for any other card, or while a VideoStep is current, are ignored.
     */
    override fun onSpeakingEnd(cardId: Long) {
        log.info { "onSpeakingEnd:$cardId" }
        val request = currentRequest ?: return
        val step = request.timeline.currentStep() ?: return
        if (step is InteractionTimeline.SpeakingStep && step.card.cardId == cardId) {
            processCurrentStep(request)
        }
    }

    override fun onSpeakingScore(speakingScore: SpeakingScore) {
        presenter.v.showSpeakingScore(speakingScore)
    }

    /**
     * The timer gets the time elapsed since step.startedAt, so showing the step again continues
     * its countdown rather than restarting it.
     */
    open fun showSpeakingStep(step: InteractionTimeline.SpeakingStep) {
        val data = SpeakingStateWidgetData(step.card.cardId, 100)
        val timeElapsed = TimeUtils.now() - step.startedAt
        data.timer = SpeakingStateWidgetData.Timer(timeElapsed, step.card.duration.toInt())
        val inputData = SpeakingStateWidgetData.toWidgetState(data)
        val config = SpeakingWidgetConfig(step.card.configA, step.card.configB)
        val configData = SpeakingConfigWidgetData(text = "", config = config)
        speakingPresenter.startSimulationSpeaking(configData, inputData)
    }

    //// VideoPlayer
    protected abstract fun onVideoStep(step: InteractionTimeline.VideoStep)

    /**
     * Messages from the room listener mute or unmute the player around tool display. A download
     * cache error resets the controller before failing the player with ENGINE_ERROR.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_MUTE_ON_TOOL_SHOW -> {
                player.isAudioEnabled = false
            }
            MSG_MUTE_ON_TOOL_HIDE -> {
                player.isAudioEnabled = true
            }
            MSG_DOWNLOAD_CACHE_ERROR -> {
                resetState(false)
                player.fail(VideoPlayer.PlayerError.ENGINE_ERROR, null)
            }
        }
    }

    /**
     * Ticks are cancelled. A current speaking step is skipped and its simulation stopped, so a
     * retry resumes at the step after it. A loading timeout shows a retry tip and other errors
     * show a dialog; both retry the same request.
     */
    private fun onPlayerError(request: VideoInteractionRequest, e: VideoPlayer.PlayerError) {
        log.info { "player error: $e" }
        if (currentRequest == request) {
            state = State.ERROR
            cancelProcessing()
            val currentStep = request.timeline.currentStep()
            if (currentStep is InteractionTimeline.SpeakingStep) {
                request.timeline.nextStep()
                speakingPresenter.stopSimulationSpeaking()
            }
            if (e == VideoPlayer.PlayerError.LOADING_TIMEOUT) {
                presenter.v.showVideoRetryTip {
                    retryPreparing(request)
                }
            } else {
                presenter.v.showVideoInfoErrorDialog {
                    retryPreparing(request)
                }
            }
        }
    }

    /**
     * No tick is queued here. Processing resumes through the normal onReady path, which schedules
     * the next tick.
     */
    private fun retryPreparing(request: VideoInteractionRequest) {
        if (this.currentRequest != request) {
            return
        }
        presenter.v.showVideoLoading()
        state = State.PREPARING
        player.seek(request.startPosition)
    }

    /**
     * 子类应实现以获取video播放进度
     */
    protected abstract fun createPositionProvider(): (() -> Long)?

    private fun createPlayer(): VideoPlayer {
        val player = VideoPlayer(presenter.v.getVideoViewContainer(), playerCallbacks,
                isVideoCacheEnabled, createPositionProvider())
        observePlayerState(player)
        return player
    }

    /**
     * The observer is bound to the activity lifecycle, and no observation is attached when the
     * activity is null. Null UI states are skipped.
     */
    protected open fun observePlayerState(videoPlayer: VideoPlayer) {
        presenter.v.activity?.also { activity ->
            videoPlayer.uiState.observe(activity, Observer {
                if (it != null) {
                    presenter.v.updateVideoUiState(it)
                }
            })
        }
    }

    private val playerCallbacks = object : VideoPlayer.FileCallback {
        // The cache path is keyed by room id, the cache flag and the video id.
        override fun getCacheFile(videoInfo: VideoInfo): File {
            return ForeignVideoFiles.cacheFile(roomId, isVideoCacheEnabled, videoInfo.id)
        }

        override fun downloadFiles(files: List<VideoResource>, listener: VideoDownloadListener) {
            val downloader = presenter.repository.downloader
            downloader.download(files, listener)
        }

        override fun clearCache() {
            val cache = presenter.repository.downloader.cache
            DownloadManager.clearCache(cache)
        }
    }

    private fun onPlayerReady() {
        scheduleProcessing()
    }

    /**
     * A missing request ends the loop. A disabled controller skips the work but keeps ticking. For
     * a VideoStep from 5000 to 9000, playback at 7200 sets elapsed to 2200 and stays; playback at
     * 9050 advances. A position still before the step start only logs.
     */
    private fun processTick() {
        val request = currentRequest
        if (request == null) {
            // no request, stop
            resetState(false)
            return
        }

        if (!isEnabled()) {
            return
        }

        if (state == State.PREPARING) {
            startPlayController(request)
            return
        }
        val step = request.timeline.currentStep()

        if (step is InteractionTimeline.VideoStep) {
            val playPosition = player.currentPosition()
            if (playPosition < step.position) {
                log.info("video position [$playPosition] < step video position [${step.position}]")
                return
            }
            step.elapsed = playPosition - step.position
            if (playPosition >= step.end) {
                processCurrentStep(request)
            }
        } else if (step is InteractionTimeline.SpeakingStep) {
            onSpeakingStep(request, step)
        }
    }

    /**
     * MSG_TICK is private to the internal handler, while the other codes are public for senders of
     * room messages.
     */
    companion object {
        private const val MSG_TICK = 1

        const val MSG_MUTE_ON_TOOL_SHOW = 0x18
        const val MSG_MUTE_ON_TOOL_HIDE = 0x19
        const val MSG_DOWNLOAD_CACHE_ERROR = 0x07
    }
}
