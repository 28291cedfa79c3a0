/*
 * A schema function for a load event that registers episodeId and scene through addAction,
 * failReason and videoId as optional actions, a checked result common property, and end and start
 * actions.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object LoadEventSchema : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        with (validator) {
            addAction("episodeId")

            addRequiredCommonProperty("result") {
                listOf<String>("cancelled", "failed", "ok").contains(it)
            }

            addAction("scene")
            addOptionalAction("failReason")

            addOptionalAction("videoId")
            addAction("end") {
                addRequiredProperty("timestamp")
            }

            // start repeats the end block, so both actions register timestamp.
            addAction("start") {
                addRequiredProperty("timestamp")
            }

        }
    }
}
