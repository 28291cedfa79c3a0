/*
 * Replay choice question that records selected options and grades them against the correct set.
 */
package com.vallenix.tutor.live.module.replayquiz

class ReplayChoiceQuestion(val optionCount: Int = 0, val correctOptionIndexes: Set<Int> = setOf()) : ReplayPageQuestion() {
    @Transient val selectedOptionIndexes: MutableSet<Int> = LinkedHashSet<Int>()

    val isSingleChoiceQuestion: Boolean
        get() = type == QUESTION_SINGLE_CHOICE

    override val supportAnswer: Boolean = true

    override val answered: Boolean
        get() = selectedOptionIndexes.isNotEmpty()

    /**
     * Set equality ignores order: {2,0} matches {0,2}, but any extra or missing index fails.
     */
    override val correct: Boolean
        get() = correctOptionIndexes == selectedOptionIndexes

    companion object {
        const val QUESTION_SINGLE_CHOICE = 1
    }
}
