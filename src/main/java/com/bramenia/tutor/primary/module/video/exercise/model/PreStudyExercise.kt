/*
 * Wraps an optional ExerciseModel, and by default holds no exercise.
 */
package com.bramenia.tutor.primary.module.video.exercise.model

import com.vallenix.tutor.common.model.BaseData

data class PreStudyExercise(val exercise: ExerciseModel? = null) : BaseData()
