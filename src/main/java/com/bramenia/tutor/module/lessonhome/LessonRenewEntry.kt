/*
 * Holds a flag, end time and semester type; defaults yield disabled, end time 0, type UNKNOWN.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType

data class LessonRenewEntry(
    val enabled: Boolean = false,
    val endTime: Long = 0L,
    val type: ConsecutiveSemesterType = ConsecutiveSemesterType.UNKNOWN
) : BaseData()
