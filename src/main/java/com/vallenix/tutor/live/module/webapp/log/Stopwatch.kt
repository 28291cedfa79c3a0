/*
 * Measures the time between start and stop and returns it as a string.
 */
package com.vallenix.tutor.live.module.webapp.log

import com.vallenix.tutor.live.common.util.TimeUtils

/**
 * 用于统计耗时
 */
class Stopwatch(
    private var startTime: Long = 0L,
    private var endTime: Long = 0L
) {
    fun start() {
        startTime = TimeUtils.now()
    }

    fun stop() {
        endTime = TimeUtils.now()
    }

    fun getElapsedTime() = formatElapsed(startTime, endTime)

    private fun formatElapsed(start: Long, end: Long): String {
        // If end comes before start, as when stop never ran and end is 0, the result is "0"; start
        // 1000 and end 1350 give "350".
        return if (end < start) {
            "0"
        } else {
            return (end - start).toString()
        }
    }
}
