/*
 * Registers the same required actions and result check as the instance configurator, plus a
 * required webAppPage action, with start and end each requiring a timestamp.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebAppLoadEventConfigurator : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        validator.addAction("category")
        validator.addAction("episodeId")
        // Only cancelled, failed or ok satisfy this check, compared as exact strings.
        validator.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        // This webAppPage action is the one addition over the instance, page and scene
        // configurators.
        validator.addAction("webAppPage")
        validator.addAction("end") { addRequiredProperty("timestamp") }
        validator.addAction("start") { addRequiredProperty("timestamp") }
    }
}
