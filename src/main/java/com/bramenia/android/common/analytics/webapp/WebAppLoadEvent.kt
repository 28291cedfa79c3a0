/*
 * Registers web app load rules on a Validator: episode, page and web app identifier actions, a
 * common result property, and start and end actions that each need a timestamp.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebAppLoadEvent : (Validator) -> Unit {

    fun configure(validator: Validator) {
        validator.addAction("episodeId")
        validator.addAction("pageId")
        validator.addRequiredCommonProperty("result") { result -> result in listOf("ok", "cancelled", "failed") }
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        validator.addAction("webAppVersion")
        validator.addAction("end") {
            addRequiredProperty("timestamp")
        }
        validator.addAction("start") {
            addRequiredProperty("timestamp")
        }
    }

    /**
     * Lets the object be passed wherever a (Validator) -> Unit is expected.
     */
    override fun invoke(validator: Validator) {
        configure(validator)
    }

}
