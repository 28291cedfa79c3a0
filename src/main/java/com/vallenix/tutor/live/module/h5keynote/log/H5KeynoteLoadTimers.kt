/*
 * Keeps one process-wide Stopwatch per load period, created for every enum constant at init and
 * never removed. Start, stop and read for a period therefore always reach the same timer, which
 * every caller shares. Stop a timer before reading it.
 */
package com.vallenix.tutor.live.module.h5keynote.log

import com.vallenix.tutor.live.module.h5keynote.log.H5KeynoteLogHelper.H5KeynoteLoadPeriod
import com.vallenix.tutor.live.module.webapp.log.Stopwatch
import java.util.concurrent.ConcurrentHashMap

object H5KeynoteLoadTimers {
    private val loadTimers = ConcurrentHashMap<H5KeynoteLoadPeriod, Stopwatch>()

    init {
        H5KeynoteLoadPeriod.values().forEach { period ->
            loadTimers[period] = Stopwatch(0L, 0L)
        }
    }

    @JvmStatic
    fun startTimer(periodName: H5KeynoteLoadPeriod) {
        loadTimers[periodName]?.start()
    }

    @JvmStatic
    fun stopTimer(periodName: H5KeynoteLoadPeriod) {
        loadTimers[periodName]?.stop()
    }

    @JvmStatic
    fun getDuration(periodName: H5KeynoteLoadPeriod): String? {
        return loadTimers[periodName]?.getElapsedTime()
    }
}
