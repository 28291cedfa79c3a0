/*
 * Checks a batch of tracking entries that share one url and key against registered rules, and
 * returns a pass flag together with every failure message collected along the way. Rules are
 * registered inside the receiver lambda given to `build`. Actions are registered with `addAction`
 * or `addOptionalAction`, each with an optional nested `ActionRules` for per-entry properties, and
 * common properties are registered alongside them. `validate` folds over required actions,
 * optional actions and common properties in turn, and each step yields a `Pair<Boolean,
 * MutableList<String>>`. `combineResults` merges these: both flags must be true, and the other
 * result's messages are appended to the receiver's list. Registries are maps keyed by name, so
 * registering the same name again replaces its rules.
 */
package com.bramenia.android.common.events

class Validator private constructor() {
    /**
     * A null value means the action only has to be present; its properties are not checked.
     */
    private val actions = mutableMapOf<String, ActionRules?>()
    private val optionalActions = mutableMapOf<String, ActionRules?>()
    /**
     * Each constraint receives the one distinct value that the property takes across all entries
     * in the batch.
     */
    private val requiredCommonProperties = mutableMapOf<String, ((String) -> Boolean)?>()
    private val optionalCommonProperties = mutableMapOf<String, ((String) -> Boolean)?>()

    /**
     * Holds per-action property rules. A required property must exist in `entry.props`, while an
     * optional property is checked only when it is present.
     */
    class ActionRules {
        private val requiredProperties = mutableMapOf<String, ((String) -> Boolean)?>()
        private val optionalProperties = mutableMapOf<String, ((String) -> Boolean)?>()

        /**
         * ActionRules can be considered as a "sub-Validator" for an action entry
         */
        fun validateAction(
            url: String,
            action: String,
            key: String,
            entry: PlainEntry
        ): Pair<Boolean, MutableList<String>> {
            // The fold starts from (true, empty list) and carries the same list instance forward,
            // mutating it. Once a step returns false, later passing steps return `result`
            // unchanged, so the flag stays false. Example: with props {a:"1"} and required a and
            // b, the result is false with one message, for b.
            val requiredPropResult = requiredProperties.entries.fold(
                Pair<Boolean, MutableList<String>>(true, mutableListOf())
            ) { result, (propName, constraint) ->
                when {
                    !entry.props.containsKey(propName) -> {
                        result.second.add("Property `$propName` is required but not found. url: `$url`, action: `$action`, key: `$key`")
                        Pair(false, result.second)
                    }
                    // This branch is reached only after the key was found, so the lookup targets
                    // an existing property.
                    constraint != null && !constraint(entry.props[propName]!!) -> {
                        result.second.add("Property `$propName` is breaching constraint. url: `$url`, action: `$action`, key: `$key`")
                        Pair(false, result.second)
                    }
                    else -> result
                }
            }
            val optionalPropResult = optionalProperties.entries.fold(
                (true to mutableListOf<String>())
            ) { result, (propName, constraint) ->
                when {
                    // An absent optional property passes. A present one fails only when a
                    // constraint is set and rejects its value.
                    entry.props.containsKey(propName) && constraint != null && !constraint(entry.props[propName]!!) -> {
                        result.second.add("Property `$propName` is breaching constraint. url: `$url`, action: `$action`, key: `$key`")
                        Pair(false, result.second)
                    }
                    else -> result
                }
            }
            // The optional messages are appended after the required ones, in the required result's
            // list.
            return requiredPropResult.combineResults(optionalPropResult)
        }

        // A null `isValid` means presence alone satisfies the rule. Re-adding a name replaces its
        // earlier constraint.
        fun addRequiredProperty(name: String, isValid: ((String) -> Boolean)? = null) {
            requiredProperties[name] = isValid
        }

        fun addOptionalProperty(propName: String, isValid: ((String) -> Boolean)? = null) {
            optionalProperties[propName] = isValid
        }

        /** Schema form of [addRequiredProperty]. */
        fun validateAction(propName: String, isValid: ((String) -> Boolean)? = null) = addRequiredProperty(propName, isValid)

        /** Schema form of [addOptionalProperty]. */
        fun validateOptional(propName: String, isValid: ((String) -> Boolean)? = null) = addOptionalProperty(propName, isValid)
    }

    /**
     * Main Validator is simply a "registry" for rules of different action entries
     */
    companion object {
        /**
         * The constructor is private, so this is the way to obtain an instance. All rules are
         * registered by running `rules` on the new validator before it is returned.
         */
        fun build(rules: Validator.() -> Unit): Validator {
            val validator = Validator()
            validator.rules()
            return validator
        }
    }

    fun validate(
        url: String,
        key: String,
        entries: List<PlainEntry>
    ): Pair<Boolean, MutableList<String>> {
        // `toMap` keeps the last entry for a duplicated action. For example, with two "click"
        // entries, only the second one is validated.
        val entryMap = entries.map { it.action to it }.toMap()
        val requiredActionsResult =
            actions.entries.fold(
                Pair<Boolean, MutableList<String>>(true, mutableListOf())
            ) { result, (action, rules) ->
                when {
                    // A present action whose rules are null passes: `rules?.let` yields null, and
                    // `combineResults` then returns `result` unchanged.
                    !entryMap.containsKey(action) -> {
                        result.second.add("Action `$action` is required but not found. url: `$url`, key: `$key`")
                        Pair(false, result.second)
                    }
                    else -> result.combineResults((rules?.let {
                        entryMap[action]?.let { entry ->
                            it.validateAction(
                                url,
                                action,
                                key,
                                entry
                            )
                        }
                    }))
                }
            }
        // A missing optional action is ignored. One that is present is validated exactly like a
        // required action.
        val optionalActionsResult =
            optionalActions.entries.fold(
                Pair<Boolean, MutableList<String>>(true, mutableListOf())
            ) { result, (action, rules) ->
                when {
                    entryMap.containsKey(action) -> result.combineResults((rules?.let {
                        entryMap[action]?.let { entry ->
                            it.validateAction(
                                url,
                                action,
                                key,
                                entry
                            )
                        }
                    }))
                    else -> result
                }
            }
        // Common properties are checked across every entry in the batch, including entries whose
        // action has no registered rule.
        val validateCommon = validateCommon(url, key, entries)
        // Messages come out in order: required actions first, then optional actions, then common
        // properties.
        return requiredActionsResult
            .combineResults(optionalActionsResult)
            .combineResults(validateCommon)
    }

    private fun validateCommon(
        url: String,
        key: String,
        entries: List<PlainEntry>
    ): Pair<Boolean, MutableList<String>> {
        val requiredPropResult = requiredCommonProperties.entries.fold(
            Pair<Boolean, MutableList<String>>(true, mutableListOf())
        ) { result, (propName, constraint) ->
            val distinctRelatedValue =
                entries.mapNotNull { it.commonProps[propName] }.distinct()
            when {
                // No entry in the batch carries this required property.
                distinctRelatedValue.isEmpty() -> {
                    result.second.add("Common property `$propName` is required but not found. url: `$url`, key: `$key`")
                    Pair(false, result.second)
                }
                distinctRelatedValue.size > 1 -> {
                    result.second.add("Common property `$propName` is not distinct. url: `$url`, key: `$key`, values: $distinctRelatedValue")
                    Pair(false, result.second)
                }
                constraint != null && !constraint(distinctRelatedValue[0]) -> {
                    result.second.add("Common property `$propName` is breaching constraint. url: `$url`, key: `$key`")
                    Pair(false, result.second)
                }
                else -> result
            }
        }
        val optionalPropResult = optionalCommonProperties.entries.fold(
            Pair<Boolean, MutableList<String>>(true, mutableListOf())
        ) { result, (propName, constraint) ->
            val distinctRelatedValue =
                entries.mapNotNull { it.commonProps[propName] }.distinct()
            when {
                // Here the failure goes through `combineResults` with a fresh one-message list,
                // which is appended to the running list in the same way as the direct `add` calls
                // elsewhere.
                distinctRelatedValue.size > 1 -> {
                    result.combineResults(
                        Pair(
                            false,
                            mutableListOf("Common property `$propName` is not distinct. url: `$url`, key: `$key`, values: $distinctRelatedValue")
                        )
                    )
                }
                // After `mapNotNull`, this test holds exactly when one value exists. An optional
                // property that appears on no entry falls to `else` and passes.
                distinctRelatedValue.getOrNull(0) != null -> {
                    when {
                        constraint != null && !constraint(distinctRelatedValue[0]) -> {
                            result.second.add("Common property `$propName` is breaching constraint. url: `$url`, key: `$key`")
                            Pair(false, result.second)
                        }
                        else -> result
                    }
                }
                else -> result
            }
        }
        return requiredPropResult.combineResults(optionalPropResult)
    }

    /**
     * A null `rules` stores null, which makes this a presence-only check. Otherwise a new
     * `ActionRules` is configured by the lambda and stored, replacing any earlier rules for the
     * same action.
     */
    fun addAction(action: String, rules: (ActionRules.() -> Unit)? = null) {
        actions[action] = rules?.let { ActionRules().apply(rules) }
    }

    fun addOptionalAction(action: String, rules: (ActionRules.() -> Unit)? = null) {
        optionalActions[action] = rules?.let { ActionRules().apply(rules) }
    }

    /** Schema form of [addAction] without rules. */
    fun validate(action: String) = addAction(action)

    /** Schema form of [addRequiredCommonProperty]. */
    fun validateCommon(propName: String, isValid: ((String) -> Boolean)? = null) = addRequiredCommonProperty(propName, isValid)

    /**
     * A re-registered name overwrites its previous constraint. A null constraint only requires
     * that the property exists with a single distinct value.
     */
    fun addRequiredCommonProperty(propName: String, isValid: ((String) -> Boolean)? = null) {
        requiredCommonProperties[propName] = isValid
    }

    fun addOptionalCommonProperty(propName: String, isValid: ((String) -> Boolean)? = null) {
        optionalCommonProperties[propName] = isValid
    }
}

/**
 * Both results must pass; the other result's messages are appended to this result's list. A null
 * other result (nothing checked) leaves this result as it is.
 */
internal fun Pair<Boolean, MutableList<String>>.combineResults(
    other: Pair<Boolean, MutableList<String>>?
): Pair<Boolean, MutableList<String>> {
    if (other == null) return this
    // `apply` mutates the receiver's list, so the returned pair shares its list with `this`
    // instead of copying it.
    return (first && other.first) to second.apply { addAll(other.second) }
}
