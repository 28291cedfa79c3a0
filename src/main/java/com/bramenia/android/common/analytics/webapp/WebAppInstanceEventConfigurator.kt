/*
 * Registers on the given Validator the required actions category, episodeId, webAppId and
 * webAppInstanceId, plus start and end actions that each require a timestamp property.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebAppInstanceEventConfigurator : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        validator.addAction("category")
        validator.addAction("episodeId")
        // The check passes only the exact strings cancelled, failed or ok; any other spelling or
        // case fails.
        validator.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        validator.addAction("end") { addRequiredProperty("timestamp") }
        validator.addAction("start") { addRequiredProperty("timestamp") }
    }
}
