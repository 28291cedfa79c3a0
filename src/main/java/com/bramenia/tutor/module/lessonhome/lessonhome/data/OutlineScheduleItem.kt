/*
 * One numbered, dated agenda list whose total minutes add up each item's end minus start, divided
 * by 60000.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.data

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem

data class OutlineScheduleItem(

    val ordinal: Int = 0,

    val dateStr: String = "",

    val agendaList: List<AgendaListItem> = emptyList()

) : BaseData() {

    val totalMinutes: Long
        get() {
            var minutes = 0L
            agendaList.forEach {
                // Each item is truncated on its own: two 90000 ms spans add 1 each, for 2 rather
                // than 3.
                minutes += (it.endTime - it.startTime) / (1000 * 60)
            }
            return minutes
        }

    companion object
}
