/*
 * Lets the event specs declare rules through a schema object: create builds a Validator with
 * Validator.build and hands a ValidatorSchema over it to the caller's block, and every schema call
 * forwards straight to that validator. Action rules go through ActionSchema, which wraps the
 * ActionRules receiver of the action's block.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Named-argument form of a [Validator]'s registration calls, as the in-room event specs write
 * them (`Validator.create { schema -> ... }`). Each call registers the rule on the validator.
 */
class ValidatorSchema internal constructor(private val validator: Validator) {

    /** Rules of one action entry. */
    class ActionSchema internal constructor(private val rules: Validator.ActionRules) {
        fun addRequiredProperty(name: String, rule: ((String) -> Boolean)? = null) =
            rules.addRequiredProperty(name, rule)

        fun addOptionalProperty(name: String, rule: ((String) -> Boolean)? = null) =
            rules.addOptionalProperty(name, rule)
    }

    /** The property must be present and the same in every entry of the group. */
    fun addRequiredCommonProperty(name: String) = validator.addRequiredCommonProperty(name)

    /** A required common property whose value must also pass [rule]. */
    fun addValidatedCommonProperty(name: String, rule: (String) -> Boolean) =
        validator.addRequiredCommonProperty(name, rule)

    /**
     * A null configure is passed on as null, so the action gets no rules block; otherwise it is
     * wrapped in a lambda that makes a new ActionSchema over the ActionRules receiver each time
     * the validator runs it.
     */
    fun addAction(action: String, configure: (ActionSchema.() -> Unit)? = null) =
        validator.addAction(action, configure?.let { block -> { ActionSchema(this).block() } })

    fun addOptionalAction(action: String, configure: (ActionSchema.() -> Unit)? = null) =
        validator.addOptionalAction(action, configure?.let { block -> { ActionSchema(this).block() } })
}

/** Makes a [Validator] and hands its [ValidatorSchema] to [configure]. */
fun Validator.Companion.create(configure: (ValidatorSchema) -> Unit): Validator =
    Validator.build { configure(ValidatorSchema(this)) }
