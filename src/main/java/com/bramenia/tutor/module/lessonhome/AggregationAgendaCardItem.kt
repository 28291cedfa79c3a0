/*
 * Models one agenda card in an aggregated lesson-home list, filling the shared AgendaCard fields
 * and carrying a card-specific descInfo payload of type T.
 */
package com.bramenia.tutor.module.lessonhome

import com.google.gson.annotations.SerializedName
import com.bramenia.tutor.model.common.teacher.TeacherBasic
import com.bramenia.tutor.module.lesson.base.model.AgendaCard

/**
 * The JSON key type fills typeName; every field has a default, and descInfo is null unless given.
 */
data class AggregationAgendaCardItem<T>(
        override val ordinal: Int = 0,
        override val agendaId: Int = 0,
        override val endTime: Long = 0,
        override val labelDesc: String = "",
        override val startTime: Long = 0,
        override val teacher: TeacherBasic? = null,
        override val title: String = "",

        @SerializedName("type") override val typeName: String = "",

        val descInfo: T? = null
) : AgendaCard()
