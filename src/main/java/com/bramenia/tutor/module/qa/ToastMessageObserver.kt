/*
 * Single shared observer that shows each unhandled message event as a toast; a null event or null
 * content shows nothing.
 */
package com.bramenia.tutor.module.qa

import androidx.lifecycle.Observer
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.viewmodel.Event

internal object ToastMessageObserver : Observer<Event<String>> {

    override fun onChanged(event: Event<String>?) {
        showMessage(event)
    }

    private fun showMessage(event: Event<String>?) {
        val message = event?.getContentIfNotHandled() ?: return
        ToastUtils.show(message)
    }
}
