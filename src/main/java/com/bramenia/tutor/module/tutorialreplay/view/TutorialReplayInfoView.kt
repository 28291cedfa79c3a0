/*
 * Turns a replay model into row data: the title is the formatted subject label followed by the
 * name, and the subtitle is the start and end times formatted as a range.
 */
package com.bramenia.tutor.module.tutorialreplay.view

import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.module.tutorialreplay.model.TutorialReplayInfo

/**
 * The index passes through unchanged so the row's click callback can report it.
 */
fun TutorialReplayInfo.toViewObject(index: Int): TutorialReplayItemView.TutorialReplayItemViewObject {
    val title = SpannableBuilder.create()
            .append(DisplayLabel.formatLabels(listOf(displayLabel)))
            .append(name)
            .text
    val subTitle = TimeUtils.formatRange(startTime, endTime)
    return TutorialReplayItemView.TutorialReplayItemViewObject(index, title, subTitle)
}
