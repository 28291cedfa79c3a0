/*
 * Contract for performance tracing in which every method returns nothing, so callers never wait on
 * the tracer or react to it.
 */
package com.bramenia.android.mediator.infra.performance

/**
 * The app's performance tracing as other modules see it: start/stop, scenes, the start-up marks
 * (app, splash, home) and network samples.
 */
interface PerformanceService {
    fun start()
    fun stop()
    fun switchScene(scene: String)
    fun markAppStartTime(createTime: Long?)
    fun markAppStart()
    fun markSplashStart()
    fun markSplashShow()
    fun markSplashDismiss()
    fun markHomeStart()
    /**
     * The defaults let a caller report only what it knows; a call with no arguments records a null
     * error, status 0 and 0 ms.
     */
    fun trackNetwork(error: Exception? = null, httpStatusCode: Int = 0, requestTimeMillis: Float = 0f)
    fun setPerfLogEnabled(showPerfLog: Boolean, reportPerfLog: Boolean)
}
