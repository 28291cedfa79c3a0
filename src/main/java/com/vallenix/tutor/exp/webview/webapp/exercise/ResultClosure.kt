/*
 * Puts the stored integer into an event builder as the string extra "result".
 */
package com.vallenix.tutor.exp.webview.webapp.exercise

import com.bramenia.android.track.EventBuilder

internal class ResultClosure(private val result: Int) : Function1<EventBuilder, String?> {

    override fun invoke(receiver: EventBuilder): String? {
        return receiver.putExtra("result", result.toString())
    }
}
