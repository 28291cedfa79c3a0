/*
 * Sends engine SDK log messages to the engineSDK debug log, naming levels 1 to 5.
 */
package com.vallenix.tutor.live.log

import com.vallenix.engine.sdk.api.ILogger
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog

class EngineLogger : ILogger {
    companion object {
        private val logger: IDebugLog = FrogLog.createLog("engineSDK")
    }

    override fun onLogMessage(level: Int, message: String) {
        val levelStr = when (level) {
            1 -> "FATAL"
            2 -> "ERROR"
            3 -> "WARNING"
            4 -> "INFO"
            5 -> "DEBUG"
            else -> "UNKNOWN"
        }
        // All levels go out through warn, with the level name as a field.
        logger.warn("engineSDK", "level", levelStr, "message", message)
    }
}
