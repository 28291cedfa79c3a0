/*
 * Holds a log type with team and quiz identifiers, open for subclasses to extend.
 */
package com.vallenix.tutor.live.module.large.quiz

import com.vallenix.tutor.live.common.data.BaseData

internal open class BaseQuizLogData(
        val logType: String,
        val teamId: Int,
        val quizId: Long
) : BaseData()
