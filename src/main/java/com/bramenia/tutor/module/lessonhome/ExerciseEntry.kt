/*
 * Data object wrapping one protoEntry string, which has a default value.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

data class ExerciseEntry(
    val protoEntry: String = ""
) : BaseData()
