/*
 * Declares how lesson-home agenda data is turned into view data. Agenda cards grouped by day, plus
 * optional pre-lesson readiness, become list parameters, a pre-ready card object or a single
 * agenda card object. The pre-ready card and the agenda cards both take the student number.
 */
package com.bramenia.tutor.module.lessonhome.helper

import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lesson.base.model.PreLessonReady
import com.bramenia.tutor.module.lessonhome.LessonHomeListParams
import com.bramenia.tutor.module.lessonhome.view.LessonAgendaCardView
import com.bramenia.tutor.module.lessonhome.view.LessonPreReadyCardView

interface LessonCardFactory {

    fun getAgendaDuration(agendaCards: List<AgendaCardByDay>): Long

    /**
     * preLessonReady may be null here, unlike in buildPreReadyCard. The three booleans are passed
     * in by the caller rather than taken from the cards.
     */
    fun buildAgendaCard(agendaCards: List<AgendaCardByDay>,
                        preLessonReady: PreLessonReady?,
                        reportBtnVisible: Boolean,
                        studentNo: Int,
                        isSolutionVideoVisible: Boolean,
                        clickReloadTab: Boolean): LessonHomeListParams

    fun buildPreReadyCard(preLessonReady: PreLessonReady, studentNo: Int): LessonPreReadyCardView.LessonPreReadyCardViewObject

    /**
     * Returns null when no card matches the agenda id.
     */
    fun findAgendaCardView(agendaCards: List<AgendaCardByDay>, agendaId: Int, episodeId: Int, lessonId: Int, isPastLesson: Boolean): LessonAgendaCardView.LessonAgendaCardViewObject?

}
