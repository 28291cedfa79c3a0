/*
 * Reports the outcome of a quiz submission as a single end event, with no start event or timing.
 * Single quizzes and continuous quizzes each report on their own path. Each public method fixes
 * the result as "ok" or "failed" and passes the episode and quiz ids to a private helper, which
 * converts both ids to strings for the event properties.
 */
package com.vallenix.tutor.live.module.lark.qoe

import com.bramenia.android.common.events.QoeReporter

/**
 * 提交习题
 */
object QuizSubmitQoe {

    @JvmStatic
    fun singleQuizOk(episodeId: Int, quizId: Long) {
        reportSingleQuiz(episodeId, quizId, "ok")
    }

    @JvmStatic
    fun singleQuizFailed(episodeId: Int, quizId: Long) {
        reportSingleQuiz(episodeId, quizId, "failed")
    }

    private fun reportSingleQuiz(episodeId: Int, quizId: Long, result: String) {
        // Nothing is stored between calls, so each report stands alone.
        QoeReporter.EventReporter.trackEnd("/event/inroom/singleQuiz/submit",
            mapOf(
                "episodeId" to episodeId.toString(),
                "quizId" to quizId.toString(),
                "result" to result))
    }

    @JvmStatic
    fun continuousQuizFailed(episodeId: Int, quizId: Long) {
        reportContinuousQuiz(episodeId, quizId, "failed")
    }

    @JvmStatic
    fun continuousQuizOk(episodeId: Int, quizId: Long) {
        reportContinuousQuiz(episodeId, quizId, "ok")
    }

    private fun reportContinuousQuiz(episodeId: Int, quizId: Long, result: String) {
        QoeReporter.EventReporter.trackEnd("/event/inroom/continuousQuiz/submit",
            mapOf(
                "episodeId" to episodeId.toString(),
                "quizId" to quizId.toString(),
                "result" to result))
    }
}
