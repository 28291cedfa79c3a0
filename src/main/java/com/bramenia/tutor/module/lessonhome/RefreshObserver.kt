/*
 * Refreshes the home screen through the fragment on each unhandled event, which carries no data.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class RefreshObserver(private val fragment: LessonHomeFragment) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>?) {
        value?.getContentIfNotHandled()?.let { fragment.refreshHome() }
    }
}
