package com.bramenia.tutor.module.lessonhome.report

import com.vallenix.tutor.common.model.BaseData

data class LiveExerciseInfo(
    val correctCount: Int = 0,
    val missedCount: Int = 0,
    val wrongCount: Int = 0
):BaseData(){
    // The stored field is never read; the getter always sums the three counts.
    var totalCount: Int = 0
        get() = correctCount + missedCount + wrongCount
        /**
         * The private setter stops callers from writing a count the getter would ignore; e.g. 3
         * correct, 1 missed, 2 wrong gives 6.
         */
        private set
}
