/*
 * Registers quiz result rules on a Validator: episodeId and quizId actions plus a common result
 * property whose predicate accepts only ok, cancelled or failed.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object QuizResultEvent : (Validator) -> Unit {

    fun configure(validator: Validator) {
        validator.addAction("episodeId")
        validator.addAction("quizId")
        validator.addRequiredCommonProperty("result") { result -> result in listOf("ok", "cancelled", "failed") }
    }

    override fun invoke(validator: Validator) {
        configure(validator)
    }

}
