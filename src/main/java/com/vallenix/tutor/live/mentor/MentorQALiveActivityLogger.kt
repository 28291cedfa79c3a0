/*
 * Function object giving a debug log tagged MentorQALiveActivity; invoke delegates to
 * createDebugLog, so each call asks FrogLog.createLog again.
 */
package com.vallenix.tutor.live.mentor

import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog

internal object MentorQALiveActivityLogger : () -> IDebugLog {
    override operator fun invoke(): IDebugLog = createDebugLog()

    fun createDebugLog(): IDebugLog = FrogLog.createLog("MentorQALiveActivity")
}
