package com.vallenix.tutor.live.module.large.quiz

/**
 * Rank-fetch failure record that adds an optional error message, error type and stack trace text.
 */
internal class QuizLogDataGetRankFailure(
    logType: QuizLogType,
    teamId: Int,
    quizId: Long,
    val errorMsg: String?,
    val errorType: Int?,
    val stacktrace: String?
) : QuizGetRankLogData(logType, teamId, quizId)
