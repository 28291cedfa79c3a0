/*
 * Lag sample with a threshold, duration, stack lines and stacktraceCount, none of them defaulted.
 */
package com.bramenia.android.apm.model

class LagSampleBean(var threshold: Int, var duration: Long, var stacktrace: List<String>, var stacktraceCount: Int) :
    BaseSampleBean()
