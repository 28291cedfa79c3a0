/*
 * Models a fill-in-the-blank question: user input collects in blankAnswers, and answered and
 * correct are recomputed from it on every read.
 */
package com.vallenix.tutor.live.module.replayquiz.data

import com.vallenix.tutor.live.module.replayquiz.text.BlankAnswerJudge

class ReplayBlankFillingQuestion(
        val correctBlankAnswers: List<List<String>>? = emptyList(),
        private val blankRules: List<BlankRule>? = emptyList()
) : ReplayPageQuestion() {

    /**
     * Transient, so Gson neither reads nor writes the typed answers.
     */
    @Transient
    val blankAnswers = mutableListOf<String>()

    override val supportAnswer: Boolean = true

    override val answered: Boolean
        get() {
            // No blanks at all, or any empty one such as ["a", ""], counts as unanswered.
            if (blankAnswers.isEmpty()) {
                return false
            }
            for (it in blankAnswers) {
                if (it.isEmpty()) {
                    return false
                }
            }
            return true
        }

    override val correct: Boolean
        get() {
            return BlankAnswerJudge.checkAnswer(blankAnswers, correctBlankAnswers, blankRules)
        }

}
