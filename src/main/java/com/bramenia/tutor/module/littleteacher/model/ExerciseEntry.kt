/*
 * Wraps one string field, empty by default, as BaseData.
 */
package com.bramenia.tutor.module.littleteacher.model

import com.vallenix.tutor.common.model.BaseData

data class ExerciseEntry(
    val protoEntry: String = ""
) : BaseData()
