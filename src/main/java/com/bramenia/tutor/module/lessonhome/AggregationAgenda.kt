package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.teacher.TeacherDetail

/**
 * 汇课列表项
 */
data class AggregationAgenda<T>(
        val agendaCardByDays: List<AggregationAgendaCardByDay<T>> = listOf(),
        val endTime: Long = 0L,
        val lessonId: Int = 0,
        val startTime: Long = 0L,
        val teachers: List<TeacherDetail> = listOf(),
        val title: String = "") : BaseData()
