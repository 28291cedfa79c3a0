package com.bramenia.tutor.module.lessonrenew.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType

/**
 * 讲内容续报概览
 *
 */

data class LessonRenewOverview(
    val type: ConsecutiveSemesterType,
    val desc: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val footer: String = "",
    val student: Student? = null,
    val renewableSubjects: List<RenewableSubject> = emptyList()
) : BaseData()
