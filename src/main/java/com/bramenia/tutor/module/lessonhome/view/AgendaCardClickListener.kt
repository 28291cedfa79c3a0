package com.bramenia.tutor.module.lessonhome.view

import android.view.View

/**
 * Invokes only the report-entry callback with this entry's card ordinal; anchorView is never read
 * here, and a null listener makes clicks a no-op.
 */
internal class AgendaCardClickListener(val entryViewObject: LessonAgendaCardView.CardBottomEntryViewObject, val anchorView: View, private val listener: LessonAgendaCardView.LessonAgendaCardListener?) : View.OnClickListener {

    override fun onClick(it: View) {
        listener?.onReportEntryClick(entryViewObject.cardOrdinal)
    }
}
