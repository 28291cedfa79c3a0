package com.bramenia.tutor.module.lessonhome.view

import android.view.View

/**
 * Reports the card's keynote (courseware) entry ordinal, not the clicked view; a null listener ignores clicks.
 */
internal class BottomViewClickListener(private val listener: LessonAgendaCardView.LessonAgendaCardListener?, val cardViewObject: LessonAgendaCardView.LessonAgendaCardViewObject) : View.OnClickListener {

    override fun onClick(it: View) {
        listener?.onKeynoteEntryClick(cardViewObject.keynoteEntryViewObject.cardOrdinal)
    }
}
