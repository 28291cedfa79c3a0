/*
 * Hands each new badge count to the fragment. A null event or null content leaves the badge
 * untouched.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class BadgeCountObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Int>> {

    override fun onChanged(event: Event<Int>?) = accept(event)

    fun accept(event: Event<Int>?) {
        event?.getContentIfNotHandled()?.let { fragment.updateBadgeCount(it) }
    }
}
