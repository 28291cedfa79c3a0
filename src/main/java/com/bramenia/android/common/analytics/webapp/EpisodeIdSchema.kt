/*
 * Registers one rule on the Validator it is given, a validate call for episodeId; invoking the
 * object only forwards to configure.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object EpisodeIdSchema : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        configure(validator)
    }

    fun configure(validator: Validator) {
        // 请尽量按字母顺序排列 schema
        validator.validate("episodeId")
    }
}
