/*
 * Replay question holding correct blank answers as nested string lists.
 */
package com.vallenix.tutor.live.module.replayquiz

class ReplayBlankFillingQuestion(val correctBlankAnswers: List<List<String>> = listOf()) : ReplayPageQuestion() {
}
