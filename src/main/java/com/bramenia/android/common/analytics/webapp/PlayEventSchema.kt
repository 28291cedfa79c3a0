/*
 * A schema function for a play event that registers five names through addAction,
 * knowledgeReviewId as optional, and two optional common properties whose values are checked
 * against fixed lists.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object PlayEventSchema : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        with (validator) {
            addAction("clutterDuration")
            addAction("episodeId")
            addAction("errorCount")
            addAction("scene")
            addAction("totalDuration")

            addOptionalAction("knowledgeReviewId")

            // Accepts only offline or online, exactly as written.
            addOptionalCommonProperty("playChannel") {
                listOf<String>("offline", "online").contains(it)
            }

            // Accepts only firstPlay or replay, exactly as written.
            addOptionalCommonProperty("playMode") {
                listOf<String>("firstPlay", "replay").contains(it)
            }
        }
    }
}
