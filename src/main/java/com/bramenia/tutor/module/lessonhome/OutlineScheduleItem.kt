/*
 * Describes one day of the outline schedule and can total the length of its agenda items.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem

/**
 * 每日的提纲日程
 */
data class OutlineScheduleItem(
        val ordinal: Int = 0,//从第1节开始
        val dateStr: String = "",
        val isTrialLesson: Boolean = false,
        val agendaList: List<AgendaListItem> = listOf()
) : BaseData() {

    fun getTotalMinutes(): Long {
        var totalMinutes = 0L
        for (item in agendaList) {
            // Each item's span is divided by 60,000 and truncated on its own, so two spans of
            // 90,000 add up to 2 rather than 3.
            totalMinutes += (item.endTime - item.startTime) / (1000 * 60)
        }
        return totalMinutes
    }

    companion object
}
