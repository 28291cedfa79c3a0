package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Registers the same actions and result rule as the instance event configurator.
 */
internal object WebAppPageEventConfigurator : (Validator) -> Unit {
    override fun invoke(receiver: Validator) {
        receiver.addAction("category")
        receiver.addAction("episodeId")
        receiver.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        receiver.addAction("webAppId")
        receiver.addAction("webAppInstanceId")
        // Each of "end" and "start" must carry a timestamp.
        receiver.addAction("end") { addRequiredProperty("timestamp") }
        receiver.addAction("start") { addRequiredProperty("timestamp") }
    }
}
