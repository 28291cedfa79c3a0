/*
 * Converts to ExerciseInfo, and a missing exercise gives exerciseId 0.
 */
package com.bramenia.tutor.primary.module.video.exercise.model

fun PreStudyExercise.toExerciseInfo(): ExerciseInfo {
    return ExerciseInfo(exerciseId = exercise?.id ?: 0)
}
