package com.vallenix.tutor.live.module.large.quiz

/**
 * Log record for a quiz rank fetch, which stores the log type's desc string instead of the enum.
 */
internal open class QuizGetRankLogData(logType: QuizLogType, teamId: Int, quizId: Long) : BaseQuizLogData(logType.desc, teamId, quizId)
