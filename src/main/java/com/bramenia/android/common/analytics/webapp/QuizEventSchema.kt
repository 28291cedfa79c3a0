/*
 * Sets up quiz events on a Validator with "episodeId" and "quizId" actions and a required common
 * "result" that QuizResultFilter must accept.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object QuizEventSchema : (Validator) -> Unit {
    fun configure(validator: Validator) {
        validator.addAction("episodeId")
        validator.addAction("quizId")
        validator.addRequiredCommonProperty("result") { value -> QuizResultFilter.isKnownResult(value) }
    }

    override fun invoke(validator: Validator) = configure(validator)
}
