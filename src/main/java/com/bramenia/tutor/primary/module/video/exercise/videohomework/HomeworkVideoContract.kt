/*
 * Declares the view, presenter, repository and callback interfaces for a video screen that ends in
 * a homework exercise. The presenter drives the view and reads data from the repository. It also
 * implements VideoCallback, so the same object can be registered with the player to receive play
 * requests.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework

import android.os.Bundle
import com.vallenix.tutor.live.video.VideoInfo
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.primary.module.video.exercise.api.VideoExerciseRequestBundle
import com.bramenia.tutor.primary.module.video.exercise.model.VideoConfigs

interface HomeworkVideoContract {
    interface HomeworkVideoView : BaseVideoContract.VideoView {
        fun updateProgress(seek: Long)

        fun openPractice(bundle: Bundle)

        fun openWebExercise(url: String, episodeId: Int?)

        fun checkPermission(permission: String, action: () -> Unit)

        fun showAnimationPractice()

        fun showNoExercise()

        fun showRetry()

        fun showWebLoading()

        fun onWebWorking()

        fun onWebWorkEnd()

        fun hideWebLoading()
    }

    /**
     * Extends VideoCallback so that one presenter instance can be handed to the player as its
     * play-request listener.
     */
    interface HomeworkPresenter : BaseVideoContract.VideoPresenter, HomeworkVideoContract.VideoCallback {
        fun loadAnimationUrl()

        fun restartAnimation(restart: Boolean)

        fun getSeekPosition(): Boolean

        fun getMaxPlayDurationMs()

        fun trackReturn()
    }

    /**
     * The suspend methods must run inside a coroutine. A null or false result is how the presenter
     * decides to hide loading, skip parameters or show the no-exercise view.
     */
    interface HomeworkRepository {

        fun getConfigs(): VideoConfigs?

        suspend fun loadVideoInfo(request: VideoExerciseRequestBundle): VideoInfo?

        fun getExerciseId(): Int?

        suspend fun checkExercise(request: VideoExerciseRequestBundle): Boolean

        suspend fun getHomeworkUrl(request: VideoExerciseRequestBundle): String?
    }


    interface VideoCallback {
        fun onPlayRequested()
    }
}
