/*
 * Shows the content of each string event as a toast through the aspect.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

/**
 * Observer for string events.
 */
internal class StringEventObserver(private val aspect: LittleTeacherAspect) : Observer<Event<String>> {
    override fun onChanged(str: Event<String>?) {
        handleStringEvent(str)
    }

    fun handleStringEvent(str: Event<String>?) {
        // A null event or null content shows no toast.
        str?.getContentIfNotHandled()?.let { aspect.showToast(it) }
    }
}
