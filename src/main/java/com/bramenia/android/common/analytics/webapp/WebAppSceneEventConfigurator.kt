package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Registers the same actions and result rule as the page event configurator.
 */
internal object WebAppSceneEventConfigurator : (Validator) -> Unit {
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
