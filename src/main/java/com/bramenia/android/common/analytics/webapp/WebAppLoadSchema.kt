/*
 * A schema function for a web app load that registers episodeId and the three webApp identifiers
 * through addAction, cancelReason and failReason as optional actions, a checked result common
 * property, and start and end actions, each requiring timestamp.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebAppLoadSchema : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        with (validator) {
            addAction("episodeId")

            addRequiredCommonProperty("result") {
                listOf<String>("cancelled", "failed", "ok").contains(it)
            }

            addAction("webAppId")
            addAction("webAppInstanceId")
            addAction("webAppVersion")
            addOptionalAction("cancelReason")
            addOptionalAction("failReason")
            addAction("end") {
                addRequiredProperty("timestamp")
            }

            addAction("start") {
                addRequiredProperty("timestamp")
            }
            
        }
    }
}
