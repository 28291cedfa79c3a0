/*
 * Judges a fill-in-the-blank answer, in which every blank must pass. Both sides of each blank are
 * converted to half-width, trimmed, stripped of all whitespace and symbol-normalized, and Chinese
 * digits are also normalized when the rule asks for it.
 */
package com.vallenix.tutor.live.module.replayquiz.text

import com.vallenix.tutor.live.module.replayquiz.data.BlankRule

/**
 * 填空判题：全角→半角 + 去空白与格式化 + 数字大小写 + strict/ignoreOrder 规则。
 */
object BlankAnswerJudge {
    fun checkAnswer(
        userAnswer: List<String>, // [blank1, blank2, ...]
        standardAnswer: List<List<String>>?,
        answerRule: List<BlankRule>?
    ): Boolean {
        // Data-missing guard
        if (standardAnswer == null || answerRule == null) return false

        // Array length check
        if (userAnswer.size != standardAnswer.size || userAnswer.size != answerRule.size) {
            return false
        }

        val blankCount = userAnswer.size
        // Stops at the first failing blank; with zero blanks the loop is skipped and the answer
        // counts as correct.
        for (i in 0 until blankCount) {
            if (!checkBlank(userAnswer[i], standardAnswer[i], answerRule[i])) {
                return false
            }
        }
        return true
    }

    private fun checkBlank(
        userAnswer: String,
        standardAnswers: List<String>,
        rule: BlankRule
    ): Boolean {
        // Convert fullwidth to halfwidth first
        val userSafe = FullWidthConverter.toHalfWidth(userAnswer).trim()
        val standardSafe = standardAnswers.map { FullWidthConverter.toHalfWidth(it).trim() }
        val normalizedUser = normalizeAnswer(userSafe, rule)
        val normalizedStandard = normalizeAnswers(standardSafe, rule)
        return if (rule.strict) {
            // Strict mode splits the user's text into several answers, and a null split fails the
            // blank.
            val userSequence = ReplayQuizTextNormalizer.splitAnswers(normalizedUser) ?: return false
            if (rule.ignoreOrder) {
                val userSet = userSequence.toSet()
                // Duplicate user answers collapse in the set, so the distinct count must equal the
                // number of standard answers and each one must be among them.
                return userSet.size == standardAnswers.size && userSet.all { it in normalizedStandard }
            } else {
                // Without ignoreOrder, the split answers must match the standard list element by
                // element and in order.
                return userSequence.contentEquals(normalizedStandard.toTypedArray())
            }
        } else {
            // Non-strict example: 'ａ b' becomes 'ab' and matches a standard answer of 'ab'.
            normalizedUser in normalizedStandard
        }
    }

    private fun normalizeAnswer(answer: String, rule: BlankRule): String {
        var formattedAnswer = answer.replace("\\s+".toRegex(), "")
            .let { ReplayQuizTextNormalizer.normalizeFullWidthSymbols(it) }
        if (rule.ignoreDigitCase) {
            formattedAnswer = ReplayQuizTextNormalizer.normalizeChineseDigits(formattedAnswer)
        }
        return formattedAnswer
    }

    private fun normalizeAnswers(answers: List<String>, rule: BlankRule): List<String> {
        return answers.map { normalizeAnswer(it, rule) }
    }
}
