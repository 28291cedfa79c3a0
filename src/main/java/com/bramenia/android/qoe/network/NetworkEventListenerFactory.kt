/*
 * Gives OkHttp a new NetworkEventListener for each call, all sharing one callback that receives
 * each finished CallInfo.
 */
package com.bramenia.android.qoe.network

import okhttp3.Call
import okhttp3.EventListener

class NetworkEventListenerFactory constructor(private val onCallFinish: (callInfo: CallInfo) -> Unit) :
    EventListener.Factory {

    override fun create(call: Call): EventListener = NetworkEventListener(onCallFinish, call)
}
