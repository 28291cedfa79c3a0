/*
 * Shows each report text string through the fragment's showReportText. Null events or contents
 * show nothing.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class ReportTextObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<String>> {

    override fun onChanged(event: Event<String>?) = accept(event)

    fun accept(event: Event<String>?) {
        event?.getContentIfNotHandled()?.let { fragment.showReportText(it) }
    }
}
