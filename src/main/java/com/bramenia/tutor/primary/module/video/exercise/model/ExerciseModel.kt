package com.bramenia.tutor.primary.module.video.exercise.model

import com.vallenix.tutor.common.model.BaseData

/**
 * exercise
 */
data class ExerciseModel(
    val id: Int = 0
) : BaseData()
