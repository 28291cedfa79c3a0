/*
 * Maps calendar agenda cards into the view objects that MyCourseAgendaItemView.bind renders. Each
 * agenda item becomes one episode row, with a period time formatted from its start and end times
 * and its labelDesc as the title.
 */
package com.bramenia.tutor.module.mycourse.calendar.ui

import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.mycourse.calendar.CalendarAgendaCard

/**
 * Java callers see this extension under the name toViewObject.
 */
@JvmName("toViewObject")
internal fun  CalendarAgendaCard.toAgendaViewObject() =
    MyCourseAgendaItemView.MyCourseAgendaItemViewObject(
        lessonTitle = lessonTitle,
        agendaTitle = agendaTitle,
        episodeViewObjects = agendaItems.map { it.toEpisodeViewObject() }
    )

internal fun AgendaCard.toEpisodeViewObject() =
    MyCourseAgendaItemView.EpisodeViewObject(
        time = TimeUtils.formatPeriodTime(startTime, endTime),
        title = labelDesc
    )
