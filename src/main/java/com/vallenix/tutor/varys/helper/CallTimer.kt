package com.vallenix.tutor.varys.helper

import com.vallenix.tutor.varys.introspection.IntrospectionCollector

class CallTimer {
    private var startNanos = -1L        // start time of the whole call
    private var accumulatedNanos = 0L   // actual method run time, method could be intermittent, thus accumulated
    private var resumeNanos = -1L       // resume time

    fun start() {
        startNanos = System.nanoTime()
        resumeNanos = startNanos
    }

    /**
     * Adds the span since the last start or resume, so pausing twice without a resume counts that
     * span twice.
     */
    fun pause() {
        accumulatedNanos += System.nanoTime() - resumeNanos
    }

    fun resume() {
        resumeNanos = System.nanoTime()
    }

    /**
     * Reports wall time since start together with accumulated run time, which leaves out paused
     * spans.
     */
    fun stop() {
        val currentNanos = System.nanoTime()
        val totalNanos = currentNanos - startNanos
        accumulatedNanos += currentNanos - resumeNanos

        IntrospectionCollector.reportRange(totalNanos, accumulatedNanos)
    }
}
