/*
 * Shared singleton observer that opens the route string carried by each event through
 * RouteBuilder. A null event, or one whose getContentIfNotHandled gives null, opens nothing.
 */
package com.bramenia.tutor.module.usercenter.account

import androidx.lifecycle.Observer
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.viewmodel.Event

internal object RouteEventObserver : Observer<Event<String>> {

    override fun onChanged(t: Event<String>?) {
        handleRouteEvent(t)
    }

    private fun handleRouteEvent(event: Event<String>?) {
        if (event != null) {
            event.getContentIfNotHandled()?.let {
                RouteBuilder.create().openUrl(it)
            }
        }
    }

}
