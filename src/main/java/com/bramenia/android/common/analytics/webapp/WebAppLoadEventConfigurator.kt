package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Registers the load event schema; "result" is required and must be one of three fixed strings.
 */
internal object WebAppLoadEventConfigurator : (Validator) -> Unit {
    override fun invoke(receiver: Validator) {
        receiver.addAction("category")
        receiver.addAction("episodeId")
        // Values outside "cancelled", "failed" and "ok" fail this predicate.
        receiver.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        receiver.addAction("webAppId")
        receiver.addAction("webAppInstanceId")
        receiver.addAction("webAppPage")
        // Both "end" and "start" require a timestamp property.
        receiver.addAction("end") { addRequiredProperty("timestamp") }
        receiver.addAction("start") { addRequiredProperty("timestamp") }
    }
}
