/*
 * Holds label data for one agenda entry, keeping the raw type string private so callers read it
 * only as an AgendaType through getType.
 */
package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.episode.agenda.AgendaType
import com.bramenia.tutor.model.common.episode.agenda.LabelType

/**
 * 日程标签的Model
 */
data class AgendaLabels(
        private val type: String = "",
        val id: Int = 0,
        val labels: List<LabelType>? = emptyList(),
        val userJamReportCreated: Boolean = false,
        val withHomework: Boolean = false,
        val myHomeworkStatus: String = "") : BaseData() {
    /**
     * Parses the stored string anew on every call, caching nothing.
     */
    fun getType(): AgendaType {
        return AgendaType.fromString(type)
    }
}
