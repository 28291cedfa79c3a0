/*
 * Timeline-style header row for one day in the agenda list. Its bind method copies one immutable
 * view object onto a top line, a middle dot, a bottom line, a time text and an optional label, all
 * inflated from a fixed layout. Every call to bind overwrites each property it sets, so calling it
 * again fully replaces the earlier state. The view object implements LessonHomeItem, so it can sit
 * in the same item list as other lesson home entries.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem

class AgendaCardByDayHeaderView (context: Context) : ConstraintLayout(context) {

    init {
        // Inflates directly into this layout, so the ids looked up in bind are children of this
        // view.
        inflate(context, LessonHomeResources.layout.tutor_lesson_home_agenda_card_by_day_header, this)
    }

    fun bind(agendaCardByDayHeaderVo: AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject) {
        // A hidden line uses INVISIBLE, which keeps its space in the layout. The label below uses
        // GONE instead, which collapses its space.
        findViewById<View>(LessonHomeResources.id.topLineView).visibility = if (agendaCardByDayHeaderVo.topLineVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // The activated state is set separately from visibility, so a hidden line still carries
        // it.
        findViewById<View>(LessonHomeResources.id.topLineView).isActivated = agendaCardByDayHeaderVo.topLineIsActivated
        // The dot image is replaced from a resource id on each bind; the activated flag set next
        // is a state that a state-list drawable can react to.
        findViewById<ImageView>(LessonHomeResources.id.middleDotView).setImageResource(agendaCardByDayHeaderVo.middleDotBgResId)
        findViewById<ImageView>(LessonHomeResources.id.middleDotView).isActivated = agendaCardByDayHeaderVo.middleDotIsActivated
        findViewById<View>(LessonHomeResources.id.bottomLineView).visibility = if (agendaCardByDayHeaderVo.bottomLineVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        findViewById<View>(LessonHomeResources.id.bottomLineView).isActivated = agendaCardByDayHeaderVo.bottomLineIsActivated
        findViewById<LineHeightTextView>(LessonHomeResources.id.timeDescTextView).text = agendaCardByDayHeaderVo.timeDesc
        findViewById<LineHeightTextView>(LessonHomeResources.id.timeDescTextView).setTextColor(agendaCardByDayHeaderVo.timeDescTextColor)
        // Text size is given in dp through setTextSizeInDp, and boldness is applied with
        // setFakeBold.
        findViewById<LineHeightTextView>(LessonHomeResources.id.timeDescTextView).setTextSizeInDp(agendaCardByDayHeaderVo.timeDescTextSizeDp)
        findViewById<LineHeightTextView>(LessonHomeResources.id.timeDescTextView).setFakeBold(agendaCardByDayHeaderVo.isTimeDescBold)
        findViewById<LineHeightTextView>(LessonHomeResources.id.labelTextView).text = agendaCardByDayHeaderVo.labelDesc
        findViewById<LineHeightTextView>(LessonHomeResources.id.labelTextView).visibility = if (agendaCardByDayHeaderVo.labelDescIsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Immutable snapshot of one header row; as a data class, it compares equal by all twelve
     * fields.
     */
    data class AgendaCardByDayHeaderViewObject(
            val timeDesc: String,
            val timeDescTextColor: Int,
            val timeDescTextSizeDp: Int,
            val isTimeDescBold: Boolean,
            val labelDesc: String,
            val labelDescIsVisible: Boolean,
            val topLineVisible: Boolean,
            val topLineIsActivated: Boolean,
            val middleDotBgResId: Int,
            val middleDotIsActivated: Boolean,
            val bottomLineVisible: Boolean,
            val bottomLineIsActivated: Boolean) : LessonHomeItem
}
