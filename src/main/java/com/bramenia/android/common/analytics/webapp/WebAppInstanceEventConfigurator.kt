package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Same schema as the load event minus "webAppPage".
 */
internal object WebAppInstanceEventConfigurator : (Validator) -> Unit {
    override fun invoke(receiver: Validator) {
        receiver.addAction("category")
        receiver.addAction("episodeId")
        // The predicate rejects any result other than "cancelled", "failed" or "ok".
        receiver.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        receiver.addAction("webAppId")
        receiver.addAction("webAppInstanceId")
        receiver.addAction("end") { addRequiredProperty("timestamp") }
        receiver.addAction("start") { addRequiredProperty("timestamp") }
    }
}
