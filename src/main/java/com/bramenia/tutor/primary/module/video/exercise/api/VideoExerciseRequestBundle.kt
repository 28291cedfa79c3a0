/*
 * Builds the request parameters for fetching an exercise. create copies the episode, lesson and
 * team ids out of the play config, and takes the exercise id and type from its caller, which
 * default to 0 and ANIMATION_PRACTICE.
 */
package com.bramenia.tutor.primary.module.video.exercise.api

import com.bramenia.tutor.module.video.slices.base.BaseVideoContract.PlayConfig
import com.bramenia.tutor.primary.module.video.exercise.model.ExerciseType
import com.bramenia.tutor.primary.module.video.exercise.model.ExerciseVideoParams

/**
 * 习题的请求的参数抽象模型
 */
data class VideoExerciseRequestBundle(
    val episodeId: Int = 0,
    val lessonId: Int = 0,
    val teamId: Int = 0,
    val exerciseId: Int = 0,
    val exerciseType: ExerciseType = ExerciseType.ANIMATION_PRACTICE
) {
    companion object {
        fun create(
            config: PlayConfig,
            exerciseId: Int = 0,
            exerciseType: ExerciseType = ExerciseType.ANIMATION_PRACTICE
        ): VideoExerciseRequestBundle {
            // The cast throws ClassCastException unless config is an ExerciseVideoParams, and it
            // lets the lines below read its id fields.
            config as ExerciseVideoParams
            return VideoExerciseRequestBundle(
                episodeId = config.episodeId,
                lessonId = config.lessonId,
                teamId = config.teamId,
                exerciseId = exerciseId,
                exerciseType = exerciseType
            )
        }
    }
}
