/*
 * Describes one calendar agenda entry as an AgendaCard subtype. It fills the base class's
 * properties and adds child cards, so entries can nest into a tree.
 */
package com.bramenia.tutor.module.mycourse.calendar

import com.google.gson.annotations.SerializedName
import com.bramenia.tutor.model.common.teacher.TeacherBasic
import com.bramenia.tutor.module.lesson.base.model.AgendaCard

/**
 * The protected typeName is read from the JSON key "type" through Gson's SerializedName, not from
 * its own name. agendaCardItems holds AgendaCard values, so any subtype, including this one, can
 * sit below an entry.
 */
data class CalendarLessonAgendaCard(override val ordinal: Int = 0,
                                    override val agendaId: Int = 0,
                                    override val endTime: Long = 0,
                                    override val labelDesc: String = "",
                                    override val startTime: Long = 0,
                                    override val teacher: TeacherBasic? = null,
                                    override val title: String = "",
                                    @SerializedName("type") override protected val typeName: String = "",
                                    val agendaCardItems: List<AgendaCard> = emptyList()) : AgendaCard()
