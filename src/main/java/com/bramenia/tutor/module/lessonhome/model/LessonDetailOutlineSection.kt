package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem

/**
 * 课程大纲中一个分段的数据
 */
data class LessonDetailOutlineSection(
        val title: String = "",
        val agendaItems: List<AgendaListItem> = emptyList()
) : BaseData()
