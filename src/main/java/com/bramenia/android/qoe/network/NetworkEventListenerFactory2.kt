/*
 * Gives OkHttp an EventListener.Factory that hands each call to a NetworkEventListenerFactory,
 * whose collected CallInfo goes to one shared CallInfoReporter.
 */
package com.bramenia.android.qoe.network

import okhttp3.Call
import okhttp3.EventListener

class NetworkEventListenerFactory2 : EventListener.Factory {

    private val callInfoReporter = CallInfoReporter()

    private val eventListenerFactory = NetworkEventListenerFactory { callInfo ->
        callInfoReporter.reportCallInfo(callInfo)
    }

    override fun create(call: Call): EventListener {
        return eventListenerFactory.create(call)
    }
}
