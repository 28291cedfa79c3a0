package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class NotificationObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<NotificationEntry>> {

    override fun onChanged(event: Event<NotificationEntry>?) = accept(event)

    fun accept(event: Event<NotificationEntry>?) {
        // The entry's link opens for every entry type; the click is logged only for the two listed
        // types.
        event?.getContentIfNotHandled()?.let { entry ->
            fragment.openEntry(entry.nativeUrl)
            when (entry.type) {
                NotificationEntry.Type.CLOCK_IN -> fragment.trackClick("/click/lessonHomePage/clockin")
                NotificationEntry.Type.MENTOR_EVALUATE -> fragment.trackClick("/click/lessonHomePage/satisfactionSurvey")
                else -> Unit
            }
        }
    }
}
