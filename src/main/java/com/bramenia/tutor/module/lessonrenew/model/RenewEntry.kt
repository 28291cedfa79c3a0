package com.bramenia.tutor.module.lessonrenew.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType

/**
 * 续报入口
 *
 */

data class RenewEntry(
    val enabled: Boolean = false,
    val endTime: Long = 0,
    val lessonRenewCount: Int = 0,
    val type: ConsecutiveSemesterType = ConsecutiveSemesterType.UNKNOWN
) : BaseData()
