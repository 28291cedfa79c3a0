/*
 * Models a choice question whose selections sit in a transient set; correct requires the selected
 * set to equal the correct set exactly, so {0,2} against {0} fails.
 */
package com.vallenix.tutor.live.module.replayquiz.data

class ReplayChoiceQuestion(
        val optionCount: Int = 0,
        val correctOptionIndexes: Set<Int> = setOf()
) : ReplayPageQuestion() {

    @Transient
    val selectedOptionIndexes = mutableSetOf<Int>()

    override val supportAnswer: Boolean = true

    fun isSingleChoiceQuestion(): Boolean {
        return type == 1
    }

    override val answered: Boolean
        get() = selectedOptionIndexes.isNotEmpty()

    override val correct: Boolean
        get() = correctOptionIndexes == selectedOptionIndexes
}
