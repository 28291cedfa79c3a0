/*
 * Tracks the app's CPU share while an activity is resumed and feeds each reading to a per-page
 * CpuSample, which onActivityResumed creates and onActivityPaused drops. sample() does nothing
 * while that CpuSample is null. On SDK 26 or later the rate comes from CpuUsage. Otherwise
 * readProcStats reads /proc/stat and /proc/self/stat, and computeUsage turns the tick growth
 * between consecutive reads into a percentage.
 */
package com.bramenia.android.apm.cpu2

import android.app.Activity
import com.bramenia.android.apm.ApmConfigManager
import com.bramenia.android.apm.cpu.ActivityNameResolver
import com.bramenia.android.apm.cpu.ApmLogger
import com.bramenia.android.apm.cpu.CpuUsage
import com.bramenia.android.apm.model.BaseSampleBean
import com.bramenia.android.apm.sample.Sampler
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader

/**
 * CPU性能检测
 */
class CpuSampler : Sampler {

    private var sampler: CpuSample? = null

    /**
     * Tick totals from the previous /proc read; zero means there is no baseline yet, so the first
     * read only stores them and yields no rate.
     */
    private var lastTotalTicks: Long = 0
    private var lastProcessTicks: Long = 0

    var cpuRate = 0.0
        private set

    /**
     * Once set it is never cleared in this class, so a missing or empty stat file stops every
     * later sample instead of being retried.
     */
    private var statUnavailable = false

    override fun onActivityResumed(activity: Activity?) {
        sampler = CpuSample(ActivityNameResolver.resolveName(activity))
    }

    override fun onActivityPaused(activity: Activity?) {
        sampler = null
    }

    override fun sample() {
        if (statUnavailable) return
        if (sampler == null) return

        if (ApmConfigManager.isSdk26OrLaterFlag) {
            cpuRate = CpuUsage.getCpuUsage().toDouble()
            sampler?.onCpuSample(cpuRate)
        } else {
            readProcStats()
        }
    }

    /**
     * Null whenever no activity is resumed.
     */
    val sample: BaseSampleBean? get() = sampler?.toSampleBean()

    private fun readProcStats() {
        var totalStatReader: BufferedReader? = null
        var processStatReader: BufferedReader? = null
        try {
            totalStatReader = BufferedReader(InputStreamReader(FileInputStream("/proc/stat")), 1000)
            val totalLine = totalStatReader.readLine()
            if (totalLine == null) {
                statUnavailable = true
                return
            }
            processStatReader = BufferedReader(InputStreamReader(FileInputStream("/proc/self/stat")), 1000)
            val processLine = processStatReader.readLine()
            if (processLine == null) {
                statUnavailable = true
                return
            }
            computeUsage(totalLine, processLine)
        } catch (e: Throwable) {
            // Only a missing file disables sampling; parse errors and other failures are just
            // logged, and the next sample tries again.
            if (e is FileNotFoundException) statUnavailable = true
            ApmLogger.logError("cpu_sampler", e)
        } finally {
            try {
                totalStatReader?.close()
                processStatReader?.close()
            } catch (_: IOException) {}
        }
    }

    private fun computeUsage(totalLine: String, processLine: String) {
        val totalTicks: Long
        // The first line of /proc/stat is the aggregate cpu line, written with two spaces after
        // its label, so index 1 is empty and indices 2 to 8 are seven tick counters summed as
        // total time.
        val totalParts = totalLine.split(" ")
        if (totalParts.size < 9) return
        totalTicks = totalParts[2].toLong() + totalParts[3].toLong() + totalParts[4].toLong() + totalParts[5].toLong() +
                totalParts[6].toLong() + totalParts[7].toLong() + totalParts[8].toLong()

        val processTicks: Long
        val processParts = processLine.split(" ")
        if (processParts.size < 17) return
        // Indices 13 to 16 of /proc/self/stat are utime, stime, cutime and cstime, in clock ticks.
        processTicks = processParts[13].toLong() + processParts[14].toLong() + processParts[15].toLong() + processParts[16].toLong()

        if (lastTotalTicks != 0L) {
            val totalDelta = totalTicks - lastTotalTicks
            if (totalDelta > 0 && sampler != null) {
                val processDelta = processTicks - lastProcessTicks
                // E.g. 40 process ticks over 200 total ticks gives 40*100/200 = 20.0.
                cpuRate = (processDelta * 100.0) / totalDelta
                sampler?.onCpuSample(cpuRate)
            }
        }
        // The baseline moves even when no rate was produced, so each rate covers only the span
        // since the previous read.
        lastTotalTicks = totalTicks
        lastProcessTicks = processTicks
    }
}
