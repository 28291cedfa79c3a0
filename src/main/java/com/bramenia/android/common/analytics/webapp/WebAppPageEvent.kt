/*
 * Registers web app page rules on a Validator: five actions for the episode, page, web app,
 * instance and version identifiers, with no result property or timestamps.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebAppPageEvent : (Validator) -> Unit {

    fun configure(validator: Validator) {
        validator.addAction("episodeId")
        validator.addAction("pageId")
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        validator.addAction("webAppVersion")
    }

    override fun invoke(validator: Validator) {
        configure(validator)
    }

}
