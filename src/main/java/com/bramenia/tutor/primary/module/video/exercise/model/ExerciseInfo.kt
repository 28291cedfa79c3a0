package com.bramenia.tutor.primary.module.video.exercise.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 习题的相关信息
 */
data class ExerciseInfo(
    val exerciseId: Int = 0
) : BaseData()
