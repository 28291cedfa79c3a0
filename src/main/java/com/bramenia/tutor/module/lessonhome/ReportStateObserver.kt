/*
 * Forwards each report state string to the fragment's updateReportState. Null events or contents
 * change nothing.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class ReportStateObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<String>> {

    override fun onChanged(event: Event<String>?) = accept(event)

    fun accept(event: Event<String>?) {
        event?.getContentIfNotHandled()?.let { fragment.updateReportState(it) }
    }
}
