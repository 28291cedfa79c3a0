/*
 * Groups the agenda cards of one day with its label and time descriptions.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

data class AggregationAgendaCardByDay<T>(
        val agendaCards: List<AggregationAgendaCard<T>> = listOf(),
        val labelDesc: String = "",
        val timeDesc: String = "") : BaseData()
