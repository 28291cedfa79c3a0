/*
 * Shared observer that shows a string event's content as a toast when getContentIfNotHandled
 * returns it.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import androidx.lifecycle.Observer
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.viewmodel.Event

object ToastMessageObserver : Observer<Event<String>> {
    override fun onChanged(eventData: Event<String>?) {
        eventData?.getContentIfNotHandled()?.let {
            ToastUtils.show(it)
        }
    }
}
