/*
 * Routes a throttled click on an agenda card row to the listener method that matches its data
 * type, episode or jam.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.android.common.util.ThrottledClickListener
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.JamAgendaCard

class AgendaTaskClickListener internal constructor(
        private val row: AgendaCardRowViewModel,
        private val listener: LessonAgendaCardView.LessonAgendaCardListener?
) : ThrottledClickListener() {
    override fun onSingleClick(v: View?) {
        // Any other data type is ignored, and a null listener makes the click do nothing.
        if (row.data is EpisodeAgendaCard) {
            listener?.onEpisodeAgendaCardClick(row.data)
        } else if (row.data is JamAgendaCard) {
            listener?.onJamAgendaCardClick(row.data)
        }
    }
}
