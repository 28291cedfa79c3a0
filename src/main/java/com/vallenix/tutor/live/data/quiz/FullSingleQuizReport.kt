/*
 * Pairs the ids of correctly answered quizzes with the submitted quiz report; either may be null.
 */
package com.vallenix.tutor.live.data.quiz

import com.vallenix.tutor.live.common.data.BaseData

data class FullSingleQuizReport(val correctQuizIds: Set<Long>?, val submitReport: QuizReport?) : BaseData()
