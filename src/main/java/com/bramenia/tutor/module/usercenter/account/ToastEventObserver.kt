/*
 * Shared singleton observer that shows the string carried by each event as a toast. A null event,
 * or one whose getContentIfNotHandled gives null, shows nothing.
 */
package com.bramenia.tutor.module.usercenter.account

import androidx.lifecycle.Observer
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.viewmodel.Event

internal object ToastEventObserver : Observer<Event<String>> {

    override fun onChanged(t: Event<String>?) {
        showToastEvent(t)
    }

    private fun showToastEvent(event: Event<String>?) {
        if (event != null) {
            event.getContentIfNotHandled()?.let {
                ToastUtils.show(it)
            }
        }
    }
}
