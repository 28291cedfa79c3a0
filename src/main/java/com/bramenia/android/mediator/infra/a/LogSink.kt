/*
 * Logging contract. logEvent accepts a nullable fields map, so implementations must handle null.
 */
package com.bramenia.android.mediator.infra.a

import android.content.Context

interface LogSink {

    fun log(context: Context, service: String)

    fun logEvent(prefix: String, fieldsRaw: Map<String, Any>?, logValue: String)

}
