/*
 * Turns a throwable into event extras: the full stack trace under "stack" and the throwable's
 * string form under "err".
 */
package com.bramenia.tutor.module.littleteacher.player

import android.util.Log
import com.bramenia.android.track.EventBuilder

internal class ErrorLogBlock(private val throwable: Throwable) : (EventBuilder) -> String? {
    override fun invoke(event: EventBuilder): String? {
        return appendErrorDetails(event)
    }

    private fun appendErrorDetails(event: EventBuilder): String? {
        event.putExtra("stack", Log.getStackTraceString(throwable))
        // The block returns the result of this second putExtra call.
        return event.putExtra("err", throwable.toString())
    }
}
