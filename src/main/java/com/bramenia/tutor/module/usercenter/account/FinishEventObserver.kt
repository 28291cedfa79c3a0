/*
 * Observer that finishes the name-guide fragment with animation for any non-null event. The
 * event's content is never read, so handled and unhandled events act alike.
 */
package com.bramenia.tutor.module.usercenter.account

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class FinishEventObserver(private val fragment: NameGuideFragment) : Observer<Event<Unit>> {

    override fun onChanged(t: Event<Unit>?) {
        handleFinishEvent(t)
    }

    private fun handleFinishEvent(event: Event<Unit>?) {
        if (event != null) {
            fragment.finishWithAnimation()
        }
    }
}
