/*
 * Simpler day header for the aggregated agenda. Its bind method sets the time text and either
 * shows or collapses a top spacer. Unlike the plain agenda header, its view object does not
 * implement LessonHomeItem.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

class AggregationAgendaCardByDayHeaderView (context: Context) : ConstraintLayout(context) {

    init {
        inflate(context, LessonHomeResources.layout.tutor_lesson_home_aggregation_agenda_card_by_day_header, this)
    }

    fun bind(agendaCardByDayHeaderVo: AggregationAgendaCardByDayHeaderView.AggregationAgendaCardByDayHeaderViewObject) {
        findViewById<LineHeightTextView>(LessonHomeResources.id.timeDescText).text = agendaCardByDayHeaderVo.timeDesc
        // GONE collapses the spacer, so when isTopSpaceVisible is false the header loses the top
        // gap instead of keeping blank space.
        findViewById<Space>(LessonHomeResources.id.topSpaceView).visibility = if (agendaCardByDayHeaderVo.isTopSpaceVisible) View.VISIBLE else View.GONE
    }

    data class AggregationAgendaCardByDayHeaderViewObject(
        val timeDesc: String,
        val isTopSpaceVisible: Boolean
    )
}
