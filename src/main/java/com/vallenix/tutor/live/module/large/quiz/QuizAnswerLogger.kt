/*
 * Writes one warn-level debug record per choice question, comparing what the client submitted,
 * what the server recorded and the correct answer. submitQuizAnswers wraps the raw answer map in a
 * UserQuizAnswer and passes it to logQuizAnswers. That method walks the report's per-page server
 * results, keeps question types 1, 2 and 3, and sends each record to the "event/quiz" log. Option
 * indexes are shown as letters through OPTION_LETTERS.
 */
package com.vallenix.tutor.live.module.large.quiz

import com.vallenix.tutor.live.data.quiz.ChoiceCorrectAnswer
import com.vallenix.tutor.live.data.quiz.ChoiceUserAnswer
import com.vallenix.tutor.live.data.quiz.QuizReport
import com.vallenix.tutor.live.data.quiz.UserAnswer
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.bramenia.android.common.util.TimeUtils

class QuizAnswerLogger(
        private val episodeId: Int,
        private val pageId2QuestionId: (Int) -> Long
) {
    private val debugLog: IDebugLog = FrogLog.createLog("event/quiz")

    fun submitQuizAnswers(
            answers: Map<Int, UserAnswer>,
            quizReport: QuizReport,
            quizTypeStr: String) {

        val userAnswer = UserQuizAnswer.Builder().addAnswers(answers).build()
        logQuizAnswers(userAnswer, quizReport, quizTypeStr)
    }
    /**
     * 仅记录选择题（单选、多选、不定项）的作答信息，此处仅做记录，不做任何逻辑处理
     */
    fun logQuizAnswers(quizAnswer: UserQuizAnswer, quizReport: QuizReport, quizTypeStr: String) {
        // Returns without logging when the report has no result map; the filter keeps only the
        // types named in CHOICE_TYPE_NAMES.
        val serverAnswers = quizReport.quizAnswerResult?.result?.filter { it.value.questionType.let { type -> type == 1 || type == 2 || type == 3 } } ?: return
        serverAnswers.forEach { (pageId, serverAnswer) ->
            val submitAnswer = quizAnswer.answers[pageId] as? ChoiceUserAnswer
            val submitAnswerPath = submitAnswer?.answerPath?.joinToString(", ") { it.toLogStr() }
            val receivedAnswer = serverAnswer.userAnswer as? ChoiceUserAnswer
            val correctAnswer = serverAnswer.correctAnswer as? ChoiceCorrectAnswer

            debugLog.putField("episodeId", episodeId)
                    .putField("questionId", pageId2QuestionId(pageId))
                    .putField("quizId", quizReport.quizId)
                    .putField("quizStartTime", quizReport.quizStartTime)
                    .putField("quizSubmittedTime", TimeUtils.currentTimeMillis())
                    .putField("quizType", quizTypeStr)
                    .putField("questionType", CHOICE_TYPE_NAMES[serverAnswer.questionType] ?: "unknown")
                    .putField("isCorrect", serverAnswer.isCorrect)
                    .putField("answerPath", submitAnswerPath)
                    .putField("answerSubmitted", submitAnswer?.chosenOptionIndexList.toLogStr())
                    .putField("answerReceivedByServer", receivedAnswer?.chosenOptionIndexList.toLogStr())
                    .putField("correctAnswer", correctAnswer?.correctOptionIndexes?.toList().toLogStr())
                    .warn("submitInfo")
        }
    }

    // 将选项下标转换为字母（0 -> A, 1 -> B ...）后拼接
    private fun List<Int>?.toLogStr(): String {
        // Indexes outside 0..3 are dropped, so [0, 2, 5] gives "AC", and a null list gives "".
        return this?.joinToString("") { OPTION_LETTERS[it] ?: "" } ?: ""
    }

    companion object {
        private val CHOICE_TYPE_NAMES = mapOf(
                1 to "single",
                2 to "multi",
                3 to "uncertain")
        private val OPTION_LETTERS = mapOf(
                0 to "A",
                1 to "B",
                2 to "C",
                3 to "D")
    }

}
