/*
 * Counts live exercise outcomes as correct, missed and wrong.
 */
package com.bramenia.tutor.module.lessonepisode.report

import com.vallenix.tutor.common.model.BaseData

data class LiveExerciseInfo(
    val correctCount: Int = 0,
    val missedCount: Int = 0,
    val wrongCount: Int = 0
) : BaseData() {
    /**
     * Recomputed on each read: 5 correct, 2 missed and 3 wrong give 10.
     */
    val totalCount get() = correctCount + missedCount + wrongCount
}
