/*
 * Turns agenda data into header view objects for one timeline row: a time label, an optional
 * label, a dot and the line segments above and below it. Agenda cards are styled by whether they
 * start today and placed by their position in the day. The pre-lesson item is styled by an
 * emphasis flag and always starts the timeline with no top line.
 */
package com.bramenia.tutor.module.lessonhome.view

import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lesson.base.model.PreLessonReady
import com.bramenia.tutor.module.lessonhome.R

fun AgendaCardByDay.toViewObject(
        isEmphasized: Boolean,
        hasExtra: Boolean,
        isFirstInDay: Boolean,
        isLastInDay: Boolean): AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject {
    // Either flag activates the dot and both line segments, so isEmphasized false with hasExtra
    // true still gives an active row.
    val isActive = isEmphasized || hasExtra

    val isToday = TimeUtils.isToday(startTime)

    // Declared without values so that each when branch must assign both; a branch that skipped one
    // would not compile.
    val timeDescTextColor: Int
    val timeDescTextSizeDp: Int
    val middleDotBgResByIsToday: Int = when {
        isToday -> {
            timeDescTextColor = ResUtils.getColor(R.color.tutor_color_std_Orange_01)
            timeDescTextSizeDp = 13
            R.drawable.tutor_shape_lesson_home_left_line_dot_emphasized
        }
        else -> {
            timeDescTextColor = ResUtils.getColor(R.color.tutor_color_std_Gray_05)
            timeDescTextSizeDp = 12
            R.drawable.tutor_shape_lesson_home_left_line_dot
        }
    }

    // Only today's cards get the bold, larger orange time. A card that is both first and last in
    // its day shows neither line, and the label shows only when labelDesc is non-empty.
    return AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject(
            timeDesc = timeDesc,
            timeDescTextColor = timeDescTextColor,
            timeDescTextSizeDp = timeDescTextSizeDp,
            isTimeDescBold = isToday,
            labelDesc = labelDesc,
            labelDescIsVisible = labelDesc.length > 0,
            topLineVisible = !isFirstInDay,
            topLineIsActivated = isActive,
            middleDotIsActivated = isActive,
            middleDotBgResId = middleDotBgResByIsToday,
            bottomLineIsActivated = isActive,
            bottomLineVisible = !isLastInDay
    )
}


fun PreLessonReady.toHeaderViewObject(isEmphasized: Boolean): AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject {
    val timeDescTextColor: Int
    val timeDescTextSizeDp: Int
    // The style is chosen here by isEmphasized, not by date, and the time text is always a fixed
    // string resource.
    val middleDotBgResByIsToday: Int = when {
        isEmphasized -> {
            timeDescTextColor = ResUtils.getColor(R.color.tutor_color_std_Orange_01)
            timeDescTextSizeDp = 13
            R.drawable.tutor_shape_lesson_home_left_line_dot_emphasized
        }
        else -> {
            timeDescTextColor = ResUtils.getColor(R.color.tutor_color_std_Gray_05)
            timeDescTextSizeDp = 12
            R.drawable.tutor_shape_lesson_home_left_line_dot
        }
    }

    // The top line is hidden and the bottom line is always shown and active, so this header leads
    // into the cards below it; its label is always empty and hidden.
    return AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject(
            timeDesc = ResUtils.getString(R.string.tutor_lesson_pre_ready_time_desc),
            timeDescTextColor = timeDescTextColor,
            timeDescTextSizeDp = timeDescTextSizeDp,
            isTimeDescBold = isEmphasized,
            labelDesc = "",
            labelDescIsVisible = false,
            topLineVisible = false,
            topLineIsActivated = false,
            middleDotIsActivated = false,
            middleDotBgResId = middleDotBgResByIsToday,
            bottomLineIsActivated = true,
            bottomLineVisible = true
    )
}
