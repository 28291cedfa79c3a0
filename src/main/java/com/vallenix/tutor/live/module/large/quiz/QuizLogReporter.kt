/*
 * Builds a record for each quiz submit outcome and each rank fetch failure, tagged with the log
 * type and team id, then serializes it to JSON under the quizLog field and sends it as a warning
 * through the injected logger.
 */
package com.vallenix.tutor.live.module.large.quiz

import android.util.Log

import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.network.ApiError
import com.bramenia.android.common.helper.GsonHelper

class QuizLogReporter(private val quizLogType: QuizLogType, private val logger: IDebugLog, private val teamId: Int)
{
    companion object

    fun logSubmitSuccess(quizId: Long)
    {
        val data = QuizSubmitLogData(quizLogType, teamId, quizId, true)
        logger.putField("quizLog", GsonHelper.toJson2(data)).warn("submitSuccess")
    }

    fun logSubmitFailure(quizId: Long, e: Exception?)
    {
        // Keeps both the exception's short text and its full stack trace; a null e still gives the
        // string null from toString.
        val data = QuizLogDataSubmitFailure(quizLogType, teamId, quizId, false, e.toString(), Log.getStackTraceString(e))
        logger.putField("quizLog", GsonHelper.toJson2(data)).warn("submitFailure")
    }

    fun logGetRankFailure(quizId: Long, e: ApiError?)
    {
        val data = QuizLogDataGetRankFailure(quizLogType, teamId, quizId, e?.describe(), e?.errorType?.ordinal, e?.stackTraceText)
        logger.putField("quizLog", GsonHelper.toJson2(data)).warn("getRankFailure")
    }
}
