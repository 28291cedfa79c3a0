/*
 * Exercise card payload: description text and a url, both empty by default.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

data class AggregationExerciseDescInfo(
        val desc: String = "",
        val url: String = ""
) : BaseData()
