/*
 * Adapts LogSink to Frog logging: log initialises FrogConfig with the context and service name,
 * and logEvent builds a logger for the prefix, adds each map entry as a param (none for a null
 * map), then emits the event.
 */
package com.bramenia.tutor.infra.frog

import android.content.Context
import com.bramenia.android.mediator.infra.a.LogSink

class EventLoggerImpl : LogSink {

    override fun log(context: Context, service: String) {
        FrogConfig.init(context, service)
    }

    override fun logEvent(prefix: String, map: Map<String, Any>?, logValue: String) {
        FrogLoggers.create(prefix).apply {
            map?.forEach {
                withParam(it.key, it.value)
            }
        }.let {
            it.event(logValue)
        }
    }
}
