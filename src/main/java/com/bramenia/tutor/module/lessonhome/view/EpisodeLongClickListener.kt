/*
 * Handles long presses on agenda rows and consumes them only for episode cards.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard

internal class EpisodeLongClickListener(
        private val row: AgendaCardRowViewModel,
        private val listener: LessonAgendaCardView.LessonAgendaCardListener?
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // true consumes the press even with a null listener; false lets the view go on to treat it
        // as a click.
        return  if (row.data is EpisodeAgendaCard) {
            listener?.onEpisodeAgendaCardLongClick(row.data)
            true
        } else {
            false
        }

    }

}
