/*
 * Same pattern for the replay screen: invoking the object calls createDebugLog, which asks FrogLog
 * for a log tagged MentorQAReplayActivity.
 */
package com.vallenix.tutor.live.mentor

import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog

internal object MentorQAReplayActivityLogger : () -> IDebugLog {
    override operator fun invoke(): IDebugLog = createDebugLog()

    fun createDebugLog(): IDebugLog = FrogLog.createLog("MentorQAReplayActivity")
}
