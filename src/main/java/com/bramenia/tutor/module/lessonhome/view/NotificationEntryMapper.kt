/*
 * Maps a notification entry to its view object, made of an icon chosen by entry type plus the
 * entry's display text.
 */
package com.bramenia.tutor.module.lessonhome.view

import com.bramenia.tutor.module.lessonhome.NotificationEntry
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

fun NotificationEntry.toNotificationEntryViewData(): NotificationEntryView.NotificationEntryViewObject {
    // Types other than CLOCK_IN and MENTOR_EVALUATE fall back to the clock-in icon.
    val drawbleRes: Int = when (this.type) {
        NotificationEntry.Type.CLOCK_IN -> LessonHomeResources.DrawableRes.tutor_icon_lesson_home_clock_in_entry
        NotificationEntry.Type.MENTOR_EVALUATE -> LessonHomeResources.DrawableRes.tutor_icon_lesson_home_mentor_evaluate_entry

        else -> LessonHomeResources.DrawableRes.tutor_icon_lesson_home_clock_in_entry
    }
    return NotificationEntryView.NotificationEntryViewObject(drawbleRes, this.displayText)
}
