/*
 * Holds renewal-entry state; by default it is disabled, with endTime 0 and an UNKNOWN semester
 * type.
 */
package com.bramenia.tutor.module.mycourse

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType

data class RenewEntry(
    val enabled: Boolean = false,
    val endTime: Long = 0,
    val type: ConsecutiveSemesterType = ConsecutiveSemesterType.UNKNOWN
) : BaseData()
