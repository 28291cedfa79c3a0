/*
 * Forwards an int-and-string pair from each event to the fragment's showIntString.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class IntStringPairObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Pair<Int, String>>> {

    override fun onChanged(event: Event<Pair<Int, String>>?) = accept(event)

    fun accept(event: Event<Pair<Int, String>>?) {
        // The arguments are swapped, so a pair (3, "a") becomes showIntString("a", 3).
        event?.getContentIfNotHandled()?.let { fragment.showIntString(it.second, it.first) }
    }
}
