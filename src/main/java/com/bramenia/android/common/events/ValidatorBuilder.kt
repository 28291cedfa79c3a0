/*
 * Gives Java code a static buildValidator that hands the rules block to Validator.build.
 */
package com.bramenia.android.common.events

/**
 * Entry point the out-of-room event list uses to make a [Validator]: the rules block runs on the
 * new validator, as with [Validator.build].
 */
object ValidatorBuilder {
    @JvmStatic
    fun buildValidator(rules: Validator.() -> Unit): Validator = Validator.build(rules)
}
