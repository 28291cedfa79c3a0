/*
 * Silent fallback in which every call returns at once, so callers can mark and trace without
 * checking whether a tracer module is present.
 */
package com.bramenia.android.mediator.infra.performance

/**
 * What Mediator hands out when no module registered a PerformanceService: tracing is off, so
 * marks and samples are dropped.
 */
class NoOpPerformanceService : PerformanceService {
    override fun start() {}
    override fun stop() {}
    override fun switchScene(scene: String) {}
    /**
     * A null createTime is accepted and ignored, like any other value.
     */
    override fun markAppStartTime(createTime: Long?) {}
    override fun markAppStart() {}
    override fun markSplashStart() {}
    override fun markSplashShow() {}
    override fun markSplashDismiss() {}
    override fun markHomeStart() {}
    /**
     * Network samples are not kept, so the errors, status codes and timings passed here are lost.
     */
    override fun trackNetwork(error: Exception?, httpStatusCode: Int, requestTimeMillis: Float) {}
    override fun setPerfLogEnabled(showPerfLog: Boolean, reportPerfLog: Boolean) {}
}
