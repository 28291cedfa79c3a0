/*
 * Card for one agenda entry: it supplies the fields AgendaCard declares and carries a list of
 * items generic over T.
 */
package com.bramenia.tutor.module.lessonhome

import com.google.gson.annotations.SerializedName
import com.bramenia.tutor.model.common.teacher.TeacherBasic
import com.bramenia.tutor.module.lesson.base.model.AgendaCard

/**
 * Gson maps typeName from the JSON key "type"; every field has a default.
 */
data class AggregationAgendaCard<T>(
        override val ordinal: Int = 0,
        override val agendaId: Int = 0,
        override val endTime: Long = 0L,
        override val labelDesc: String = "",
        override val startTime: Long = 0L,
        override val teacher: TeacherBasic? = null,
        override val title: String = "",
        @SerializedName("type") protected override val typeName: String = "",
        val agendaCardItems: List<AggregationAgendaCardItem<T>> = listOf()) : AgendaCard()
