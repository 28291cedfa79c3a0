/*
 * Turns each unit-valued refresh signal into one onRefreshSignal call on the fragment. The payload
 * carries no data beyond its arrival.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class RefreshSignalObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Unit>> {

    override fun onChanged(event: Event<Unit>?) = accept(event)

    fun accept(event: Event<Unit>?) {
        event?.getContentIfNotHandled()?.let { fragment.onRefreshSignal() }
    }
}
