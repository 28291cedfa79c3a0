/*
 * Measures the time between start and stop with TimeUtils.now and renders the difference as text;
 * start 1000 and stop 1250 give "250", and a stop earlier than start gives "0".
 */
package com.vallenix.tutor.live.download

import com.vallenix.tutor.live.common.util.TimeUtils

public class DurationTimer(private var startTime: Long = 0, private var endTime: Long = 0) {

    public fun start() {
        this.startTime = TimeUtils.now()
    }

    public fun stop() {
        this.endTime = TimeUtils.now()
    }

    public fun getElapsedText(): String {
        return formatElapsed(startTime, endTime)
    }

    private fun formatElapsed(start: Long, end: Long): String {
        return if (end >= start) (end - start).toString() else "0"
    }
}
