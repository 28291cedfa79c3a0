/*
 * LogSink that discards everything: log and logEvent both ignore their arguments and record
 * nothing.
 */
package com.bramenia.android.mediator.infra.a

import android.content.Context

class DefaultLogger : LogSink {

    override fun log(context: Context, service: String) {
    }

    override fun logEvent(prefix: String, fieldsRaw: Map<String, Any>?, logValue: String) {
    }

}
