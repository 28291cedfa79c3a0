package com.bramenia.tutor.module.lessonhome.view

import android.view.View

/**
 * Reports the card's bottom entry data, not the clicked view; a null listener ignores clicks.
 */
internal class BottomViewClickListener(private val listener: LessonAgendaCardView.LessonAgendaCardListener?, val cardViewObject: LessonAgendaCardView.AgendaCardViewObject) : View.OnClickListener {

    override fun onClick(it: View) {
        listener?.onBottomViewClick(cardViewObject.bottomEntry().reportData())
    }
}
