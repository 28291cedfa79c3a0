/*
 * Lets event specs declare their rules with eventValidator: it builds a Validator with
 * Validator.build and runs the block on an EventValidator that wraps it, so each call here
 * registers straight on that validator.
 */
package com.bramenia.android.common.events

/**
 * Rules block of [eventValidator]: actions are named by their tag (the stage of the event, such
 * as "start" or "end"); every call registers the rule on the wrapped [Validator].
 */
class EventValidator private constructor(private val validator: Validator) {

    fun addAction(tag: String, rules: (Validator.ActionRules.() -> Unit)? = null) =
        validator.addAction(tag, rules)

    fun addOptionalAction(tag: String, rules: (Validator.ActionRules.() -> Unit)? = null) =
        validator.addOptionalAction(tag, rules)

    fun addRequiredCommonProperty(propName: String, isValid: ((String) -> Boolean)? = null) =
        validator.addRequiredCommonProperty(propName, isValid)

    fun addOptionalCommonProperty(propName: String, isValid: ((String) -> Boolean)? = null) =
        validator.addOptionalCommonProperty(propName, isValid)

    /**
     * The constructor is private, so eventValidator is the only way to get this rules block, and
     * the block runs inside Validator.build.
     */
    companion object {
        /** Makes a [Validator] holding the rules that the block registers. */
        fun eventValidator(rules: EventValidator.() -> Unit): Validator =
            Validator.build { EventValidator(this).rules() }
    }
}
