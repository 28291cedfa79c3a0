/*
 * A schema function that registers episodeId and the three webApp identifiers through addAction;
 * the same four names also appear in WebAppLoadSchema and FpsEventSchema.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebAppSchema : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        with (validator) {
            addAction("episodeId")
            addAction("webAppId")
            addAction("webAppInstanceId")
            addAction("webAppVersion")
        }
    }
}
