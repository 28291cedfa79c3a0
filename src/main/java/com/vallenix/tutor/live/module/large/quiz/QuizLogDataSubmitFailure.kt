package com.vallenix.tutor.live.module.large.quiz

/**
 * Submit failure record that adds an optional error message and stack trace to the submit result.
 */
internal class QuizLogDataSubmitFailure(
    logType: QuizLogType,
    teamId: Int,
    quizId: Long,
    submitResult: Boolean,
    val errorMsg: String?,
    val stacktrace: String?
) : QuizSubmitLogData(logType, teamId, quizId, submitResult)
