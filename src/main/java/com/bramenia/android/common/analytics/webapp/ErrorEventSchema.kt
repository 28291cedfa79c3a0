/*
 * A schema function that registers three names, episodeId, errorCount and scene, through addAction
 * on the Validator it is given.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object ErrorEventSchema : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        with (validator) {
            addAction("episodeId")
            addAction("errorCount")
            addAction("scene")
        }
    }
}
