/*
 * Shows network API errors through ApiErrorHelper.showApiError. Each Event is consumed with
 * getContentIfNotHandled. As an object, one stateless instance can serve every registration and
 * needs no fragment.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.viewmodel.Event

internal object NetErrorObserver : Observer<Event<NetApiException>> {
    override fun onChanged(event: Event<NetApiException>?) {
        event?.let { showNetError(it) }
    }

    private fun showNetError(it: Event<NetApiException>) {
        // The exception goes to ApiErrorHelper only when getContentIfNotHandled returns it.
        it.getContentIfNotHandled()?.let { e -> ApiErrorHelper.showApiError(e) }
    }
}
