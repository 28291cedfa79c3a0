/*
 * Loads the data behind a homework video screen. loadVideoInfo runs the exercise-info and
 * video-config requests in parallel on the IO dispatcher, choosing the endpoints by exercise type.
 * It caches both results in fields, then resolves the video from the configs. getExerciseId and
 * getConfigs only read those fields, so they return null until a load has finished or
 * setVideoConfigs was called.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework

import com.vallenix.tutor.live.video.VideoInfo
import com.vallenix.tutor.live.video.VideoInfoFetcher
import com.bramenia.tutor.primary.module.video.exercise.api.VideoExerciseApi
import com.bramenia.tutor.primary.module.video.exercise.api.VideoExerciseRequestBundle
import com.bramenia.tutor.primary.module.video.exercise.model.ExerciseInfo
import com.bramenia.tutor.primary.module.video.exercise.model.ExerciseType
import com.bramenia.tutor.primary.module.video.exercise.model.VideoConfigs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class VideoExerciseRepository : HomeworkVideoContract.HomeworkRepository {

    private var exerciseInfo: ExerciseInfo? = null
    /**
     * Unless toString is overridden, this passes the default class-name-and-hash string, which
     * differs for each repository instance.
     */
    private val api = VideoExerciseApi(toString())
    private var videoConfigs: VideoConfigs? = null

    override fun getConfigs(): VideoConfigs? {
        return videoConfigs
    }

    fun setVideoConfigs(videoConfigs: VideoConfigs?) {
        this.videoConfigs = videoConfigs
    }

    // 获取视频配置
    override suspend fun loadVideoInfo(requestBundle: VideoExerciseRequestBundle): VideoInfo? {
        val type = requestBundle.exerciseType
        return withContext(Dispatchers.IO) {
            // Both async blocks start before either await, so the two requests overlap; as an
            // expression, each when must cover every ExerciseType.
            val exerciseDeferred = async {
                when (type) {
                    ExerciseType.ANIMATION_PRACTICE -> api.fetchExerciseInfo(requestBundle)
                    ExerciseType.PRE_STUDY -> api.fetchPreStudyExercise(requestBundle)
                }
            }
            val configDeferred = async {
                when (type) {
                    ExerciseType.ANIMATION_PRACTICE -> api.fetchVideoConfigs(requestBundle)
                    ExerciseType.PRE_STUDY -> api.fetchPreStudyVideoConfigs(requestBundle)
                }

            }
            // A failure in either request propagates out of withContext and cancels the other.
            exerciseInfo = exerciseDeferred.await()
            val videoConfigs = configDeferred.await()
            setVideoConfigs(videoConfigs)
            // Yields null without calling fetchInfo when the configs came back null.
            getConfigs()?.let { config ->
                VideoInfoFetcher.fetchInfo(config.transcodedVideoId)
            }
        }
    }

    override fun getExerciseId(): Int? {
        return exerciseInfo?.exerciseId
    }

    override suspend fun checkExercise(requestBundle: VideoExerciseRequestBundle): Boolean {
        return withContext(Dispatchers.IO) {
            api.submitExercise(requestBundle)
        }
    }

    override suspend fun getHomeworkUrl(requestBundle: VideoExerciseRequestBundle): String? {
        return withContext(Dispatchers.IO) {
            api.fetchExerciseUrl(requestBundle)
        }
    }

}
