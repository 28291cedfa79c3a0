package com.vallenix.tutor.live.module.webapp.log

/**
 * Holds the loggers for one episode, all built with the same episode id and live cast flag. The
 * recreate methods replace the web app and component loggers and return the new instance. Callers
 * that keep the old reference still write through it. No code in this class reassigns eventLogger
 * or blackScreenLogger.
 */
class WebAppLoggerHolder(
    private val episodeId: Int,
    private val isLiveCast: Boolean
) {

    companion object

    var webAppLogger = WebAppLoadLogger(episodeId, isLiveCast)
        private set
    var componentLogger = LoadInAdvanceLogger(episodeId, isLiveCast)
        private set
    val eventLogger = CrashLogger(episodeId, isLiveCast)
    var blackScreenLogger = BlackScreenLogger(episodeId, isLiveCast)
        private set

    fun recreateWebAppLogger(useJsb: Boolean = false): WebAppLoadLogger {
        webAppLogger = WebAppLoadLogger(episodeId, isLiveCast, useJsb)
        return webAppLogger
    }

    fun recreateComponentLogger(): LoadInAdvanceLogger {
        componentLogger = LoadInAdvanceLogger(episodeId, isLiveCast)
        return componentLogger
    }
}
