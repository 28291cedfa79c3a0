/*
 * Registers required actions category, episodeId, webAppId and webAppInstanceId, a result check,
 * and start and end actions requiring timestamps; the calls match the page configurator.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebAppSceneEventConfigurator : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        validator.addAction("category")
        validator.addAction("episodeId")
        // Only the exact strings cancelled, failed or ok pass this check.
        validator.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        validator.addAction("end") { addRequiredProperty("timestamp") }
        validator.addAction("start") { addRequiredProperty("timestamp") }
    }
}
