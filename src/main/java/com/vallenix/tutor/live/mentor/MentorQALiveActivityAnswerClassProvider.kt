/*
 * Supplies the FrogLogger named answerClass; calling the object as a function and calling
 * getAnswerClassLog both go through FrogLoggerFactory.getLogger.
 */
package com.vallenix.tutor.live.mentor

import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.frog.FrogLoggerFactory

internal object MentorQALiveActivityAnswerClassProvider : () -> FrogLogger {
    override operator fun invoke(): FrogLogger = getAnswerClassLog()

    fun getAnswerClassLog() = FrogLoggerFactory.getLogger("answerClass")
}
