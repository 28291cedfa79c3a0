/*
 * Acts as a function that, given a Validator, registers the speaking evaluator actions, some
 * required and some optional, plus a required common property result filtered by
 * DefaultResultFilter.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/** Registers the actions and properties of the speaking evaluator events. */
object SpeakingEvaluatorEvents : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        validator.addAction("episodeId")
        validator.addRequiredCommonProperty("result", DefaultResultFilter)
        validator.addAction("end", EndEventFields)
        validator.addAction("start", StartEventFields)
        validator.addOptionalAction("endGetMicAccess", EndGetMicAccessEventFields)
        validator.addOptionalAction("endSpeakingEvaluator", EndSpeakingEvaluatorEventFields)
        validator.addOptionalAction("speakingScore", SpeakingScoreEventFields)
        // Method references serve as rule callbacks; each receives the action's
        // Validator.ActionRules and adds an optional timestamp.
        validator.addOptionalAction("startGetMicAccess", StartGetMicAccessEvent::addTimestamp)
        validator.addOptionalAction("startSpeakingEvaluator", StartSpeakingEvaluatorEvent::addTimestamp)
    }
}
