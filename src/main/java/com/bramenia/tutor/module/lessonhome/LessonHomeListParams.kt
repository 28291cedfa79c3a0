/*
 * Immutable value pairing the home list items with a report-visibility flag and the first shown
 * position and offset.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem

data class LessonHomeListParams(
    val dataList: List<LessonHomeItem>,
    val lessonReportVisible: Boolean,
    val firstShowPos: Int,
    val firstShowOffset: Int
)
