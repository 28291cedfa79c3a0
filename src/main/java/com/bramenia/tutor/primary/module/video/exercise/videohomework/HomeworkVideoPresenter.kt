/*
 * Runs a lesson video and moves the learner into its exercise when the video ends. The presenter
 * loads video info, prepares the player and listens to the player's play requests. It also
 * registers on EventBus between attach and onStop, which lets the web layer pause or block
 * playback. A finished flag from ExerciseVideoParams switches between study and review behaviour,
 * covering progress saving, tracking paths and what happens on completion.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework

import android.os.Bundle
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.BaseVideoPresenter
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController
import com.bramenia.tutor.primary.module.video.exercise.R
import com.bramenia.tutor.primary.module.video.exercise.api.VideoExerciseRequestBundle
import com.bramenia.tutor.primary.module.video.exercise.model.ExerciseType
import com.bramenia.tutor.primary.module.video.exercise.model.HomeworkVideoAction
import com.bramenia.tutor.primary.module.video.exercise.model.HomeworkVideoEvent
import com.bramenia.tutor.primary.module.video.exercise.model.ExerciseVideoParams
import com.bramenia.tutor.primary.module.video.exercise.model.HomeworkWebEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.LinkedHashMap

class HomeworkVideoPresenter(
    videoPlayConfig: BaseVideoContract.PlayConfig,
    private val repository: HomeworkVideoContract.HomeworkRepository
) : BaseVideoPresenter<HomeworkVideoContract.HomeworkVideoView>(videoPlayConfig), HomeworkVideoContract.HomeworkPresenter {
    companion object

    private var started: Boolean = false

    override var view: HomeworkVideoContract.HomeworkVideoView? = null
    private val reviewMode = (videoPlayConfig as ExerciseVideoParams).isFinished
    /**
     * This must come after reviewMode: getSeekPosition reads that field, and declaring it later
     * would pass the default false.
     */
    private val videoController: VideoPlayController = VideoHomeworkSlice(videoPlayConfig.episodeId, getSeekPosition())
    override val videoPlayer: VideoPlayController get() = videoController
    private var playbackEnabled: Boolean = true
    private val exerciseType = ExerciseType.fromValue((videoPlayConfig as ExerciseVideoParams).type)

    /**
     * These string values become the playMode parameter sent to the web layer.
     */
    enum class VideoMode(val mode: String) {
        STUDY("study"),
        REVIEW("review")
    }

    /**
     * Registering here means onEvent only receives HomeworkVideoEvent between attach and onStop.
     */
    override fun attach(view: HomeworkVideoContract.HomeworkVideoView) {
        super.attach(view)
        EventBus.getDefault().register(this)
    }

    fun getVideoController(): VideoPlayController {
        return videoController
    }

    override fun getSeekPosition(): Boolean {
        return reviewMode
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        view?.showLoadingText(ResUtils.getString(R.string.tutor_video_base_play_message))
        launch {
            // When the lookup returns null, the player is left unprepared and only the loading
            // indicator is hidden.
            val videoInfo = repository.loadVideoInfo(VideoExerciseRequestBundle.create(
                playConfig, exerciseType = exerciseType
            ))
            view?.showBuffering()
            if (videoInfo != null) {
                this@HomeworkVideoPresenter.videoInfo = videoInfo
                prepareVideo()
                // Registers this presenter as the slice's VideoCallback so onPlayRequested is
                // called. This must happen after prepareVideo.
                getHomeworkVideoController().setSeekListener(this@HomeworkVideoPresenter as HomeworkVideoContract.VideoCallback)
                onResume()
                EventBus.getDefault().post(HomeworkWebEvent(repository.getConfigs(), buildParams()))
            } else {
                view?.hideLoading()
            }
        }
    }

    /**
     * Builds the parameters in insertion order. If the repository has no exercise id, it returns
     * null. For example, episode 12, exercise 7 in review mode gives episodeId=12, exerciseId=7,
     * playMode=review.
     */
    private fun buildParams(): Map<String, String>? {
        val params: MutableMap<String, String> = LinkedHashMap()
        val exerciseId = repository.getExerciseId() ?: return null
        params["episodeId"] = playConfig.episodeId.toString()
        params["exerciseId"] = exerciseId.toString()
        params["playMode"] = (if (getSeekPosition()) VideoMode.REVIEW else VideoMode.STUDY).mode
        return params
    }

    override fun onPlayRequested() {
        // Runs only the first time in study mode, because started is never reset. At position 0 it
        // starts saving progress. Otherwise it pauses and hands the saved position to the view.
        if (!getSeekPosition() && !started) {
            started = true
            if (currentPosition <= 0) {
                videoController.startProgressSave()
            } else {
                pause()
                view?.updateProgress(currentPosition)
            }
        }
    }

    override fun restartAnimation(restart: Boolean) {
        // Passing true first syncs the position and tracks the continue path. Both branches then
        // resume and start saving progress.
        restart.apply {
            if (this) {
                videoController.syncPosition()
            }
            onResume()
            videoController.startProgressSave()
            trackEvent(if (this) {
                "/click/anime/continue"
            } else {
                "/click/anime/restart"
            })
        }
    }

    override fun getMaxPlayDurationMs() {
        // This does nothing unless an exercise id exists. If the check fails and the exercise type
        // matches neither branch, nothing follows showBuffering.
        val exerciseId = repository.getExerciseId() ?: return
        view?.showLoadingText(ResUtils.getString(R.string.tutor_p_video_exercise_submit_loading))
        launch {
            val result = repository.checkExercise(VideoExerciseRequestBundle.create(
                playConfig, exerciseId
            ))
            view?.showBuffering()
            when {
                result -> launchExercise()
                exerciseType == ExerciseType.ANIMATION_PRACTICE -> view?.showAnimationPractice()
                exerciseType == ExerciseType.PRE_STUDY -> loadAnimationUrl()
            }
        }
    }

    override fun loadAnimationUrl() {
        launch {
            // Waits 500 ms before asking for the homework URL.
            delay(500)
            val homeworkUrl = repository.getHomeworkUrl(VideoExerciseRequestBundle.create(
                playConfig
            ))
            // Opens the web exercise only for a non-empty URL that lacks the animationHomework
            // video path. Any other result shows the no-exercise view.
            if (!homeworkUrl.isNullOrEmpty() && !homeworkUrl.contains("tutor/animationHomework/video")) {
                view?.openWebExercise(homeworkUrl, playConfig.episodeId)
            } else {
                view?.showNoExercise()
            }
        }
    }

    private fun launchExercise() {
        // Progress is force-saved before leaving the video, so the position is stored before
        // practice or the web exercise opens.
        saveProgress(true)
        when (exerciseType) {
            ExerciseType.ANIMATION_PRACTICE -> {
                val bundle = Bundle().apply {
                    putInt("episodeId", playConfig.episodeId)
                    putInt("lessonId", (playConfig as ExerciseVideoParams).lessonId)
                    putInt("teamId", playConfig.teamId)
                    putBoolean("isJustFinished", true)
                    putBoolean("activity_transparent_status_bar", true)
                }
                view?.openPractice(bundle)
            }
            ExerciseType.PRE_STUDY -> loadAnimationUrl()
        }
    }

    /**
     * Disabling makes the following saveProgress return at once. Enabling saves progress without
     * forcing it.
     */
    fun setPlaybackEnabled(enable: Boolean) {
        this.playbackEnabled = enable
        saveProgress(false)
    }

    /**
     * This is synchronized so that the flag check and the save are not interleaved by calls from
     * the coroutine and from the event handler.
     */
    @Synchronized
    override fun saveProgress(force: Boolean) {
        if (!playbackEnabled) return
        super.saveProgress(force)
    }

    /**
     * In study mode, completion starts the exercise check. In review mode, it only shows the
     * completion view.
     */
    override fun onComplete() {
        super.onComplete()
        if (!getSeekPosition()) {
            getMaxPlayDurationMs()
        } else {
            view?.showCompleteView()
        }
    }

    /**
     * Every pause is tracked, including pauses made by onPlayRequested and the PREPARE_LOAD_WEB
     * event.
     */
    override fun pause() {
        super.pause()
        if (!getSeekPosition()) {
            trackEvent("/click/firstAnime/pause")
        } else {
            trackEvent("/click/againAnime/pause")
        }
    }

    override fun trackReturn() {
        if (!getSeekPosition()) {
            trackEvent("/click/firstAnime/return")
        } else {
            trackEvent("/click/againAnime/return")
        }
    }

    private fun trackEvent(event: String) {
        // Sends the event with the episode id and the value of the slice's startProgressCheck as
        // videoTime.
        RouteBuilder
                .create()
                .put("EpisodeId", playConfig.episodeId)
                .put("videoTime", getHomeworkVideoController().startProgressCheck())
                .openUrl(event)
    }

    fun checkPermission(permission: String, action: () -> Unit) {
        view?.checkPermission(permission, action)
    }

    fun resetView() {
        view?.showRetry()
    }

    /**
     * This cast throws if the player is not a VideoHomeworkSlice.
     */
    fun getHomeworkVideoController(): VideoHomeworkSlice {
        return getPlayer() as VideoHomeworkSlice
    }

    @Subscribe
    fun onEvent(homeworkVideoEvent: HomeworkVideoEvent) {
        when (homeworkVideoEvent.action) {
            HomeworkVideoAction.PREPARE_LOAD_WEB -> {
                pause()
                view?.showWebLoading()
            }
            HomeworkVideoAction.AFTER_PREPARE_LOAD_WEB -> {
                onResume()
                view?.hideWebLoading()
            }
            HomeworkVideoAction.WEB_WORKING -> {
                setPlaybackEnabled(false)
                view?.onWebWorking()
            }
            HomeworkVideoAction.WEB_WORK_END -> {
                setPlaybackEnabled(true)
                view?.onWebWorkEnd()
            }
            else -> {}
        }
    }
}
