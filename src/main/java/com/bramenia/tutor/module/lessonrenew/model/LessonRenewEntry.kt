package com.bramenia.tutor.module.lessonrenew.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType

/**
 * 讲内容续报入口
 *
 */

data class LessonRenewEntry(
    val enabled: Boolean = false,
    val endTime: Long = 0,
    val residualQuota: Int = 0,
    val showResidualQuota: Boolean = false,
    val type: ConsecutiveSemesterType = ConsecutiveSemesterType.UNKNOWN
) : BaseData()
