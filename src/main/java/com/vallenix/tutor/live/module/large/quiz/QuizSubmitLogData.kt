package com.vallenix.tutor.live.module.large.quiz

/**
 * Submit log record that keeps whether the submission succeeded and passes the type's desc upward.
 */
internal open class QuizSubmitLogData(logType: QuizLogType, teamId: Int, quizId: Long, val submitResult: Boolean) : BaseQuizLogData(logType.desc, teamId, quizId)
