/*
 * Callback through which a ballot panel hands the submitted choice to its owner.
 */
package com.vallenix.tutor.live.module.large.ballot.widget

import com.vallenix.tutor.live.data.ballot.Choice

/**
 * Receives the choice that a ballot panel submits.
 */
interface ChoiceSubmitHandler {
    fun onChoiceSubmitted(choice: Choice)
}
