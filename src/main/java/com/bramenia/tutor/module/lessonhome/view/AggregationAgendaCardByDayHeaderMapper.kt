/*
 * Wraps a day aggregation's time description and the caller's hasTime flag into its header view
 * object, with no other processing.
 */
package com.bramenia.tutor.module.lessonhome.view

import com.bramenia.tutor.module.lessonhome.AggregationAgendaCardByDay

fun <T> AggregationAgendaCardByDay<T>.toAggregationHeaderViewData(hasTime: Boolean): AggregationAgendaCardByDayHeaderView.AggregationAgendaCardByDayHeaderViewObject {
    return AggregationAgendaCardByDayHeaderView.AggregationAgendaCardByDayHeaderViewObject(this.timeDesc, hasTime)
}
