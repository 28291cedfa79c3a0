/*
 * On each click, passes the bound card's data.agendaId to the callback, read at click time rather
 * than at construction.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View

internal class AgendaIdClickListener(
        private val callback: (agendaId: Int) -> Unit,
        private val agendaCardVo: LessonAgendaCardView.LessonAgendaCardViewObject
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(agendaCardVo.data.agendaId)
    }
}
