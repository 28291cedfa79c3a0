/*
 * Singleton observer that passes each unhandled network API exception to ApiErrorHelper for
 * display. It holds no fragment reference, so one instance can be shared.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.viewmodel.Event

internal object NetErrorObserver : Observer<Event<NetApiException>?> {
    override fun onChanged(value: Event<NetApiException>?) {
        value?.getContentIfNotHandled()?.let{ApiErrorHelper.showApiError(it)}
    }
}
