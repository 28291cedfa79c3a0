package com.bramenia.tutor.infra.performance.monitor

import android.annotation.TargetApi
import android.os.Build
import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.infra.performance.PerformanceReporter
import com.bramenia.tutor.infra.performance.PerformanceScheduler
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.RandomAccessFile
import kotlin.math.roundToInt

/** Monitor CPU usage of the process.
 *
 * The usage is read either from the output of Runtime.exec("top -n 1") or by sampling
 * `/proc/stat` together with `/proc/<pid>/stat`. Different reading source is associated with
 * different data format and different permissions.
 */
object CPUUsageMonitor {

    private val cpuStatFile by lazy { RandomAccessFile("/proc/stat", "r") }

    private val appStatFile by lazy { RandomAccessFile("/proc/${android.os.Process.myPid()}/stat", "r") }

    // Use a list of usage rate of each frame in the scene.
    // When report usage, store this list and create a new one.
    private var cpuUsageSamples = mutableListOf<Float>()
    private var lastTotalTime = -1L
    private var lastAppTime = -1L

    fun start() {
        // Use top command to get CPU usage
        val useTopCommand = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        PerformanceScheduler.addFrameListener {
            if (useTopCommand) {
                readTopCpuUsage()
            } else {
                sampleProcStat()
            }
        }
        PerformanceScheduler.addSceneListener { name, _ ->
            reportUsage(name)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun readTopCpuUsage() {
        var process: Process? = null
        var cpuPercentage: Float? = null
        try {
            process = Runtime.getRuntime().exec("top -n 1")
            BufferedReader(InputStreamReader(process.inputStream)).use {
                var index = -1
                it.lines().forEach { line ->
                    if (index < 0) {
                        // The header row is the first line read, and the column that contains
                        // "CPU" fixes which field to read in the process row.
                        index = line.trim().split("\\s+".toRegex()).indexOfFirst { it.contains("CPU") }
                    } else if (line.trim().startsWith(android.os.Process.myPid().toString())) {
                        cpuPercentage = line.trim().split("\\s+".toRegex()).getOrNull(index)?.let {
                            // Characters after the last digit are cut off, so "12.5%" parses as
                            // 12.5.
                            val lastDigit = it.indexOfLast(Char::isDigit)
                            if (lastDigit >= 0) {
                                it.substring(0..lastDigit)
                            } else {
                                ""
                            }
                        }?.toFloatOrNull()
                    }
                }
            }
        } catch (ignored: IOException) {
        } finally {
            process?.destroy()
            // CPU usage by top command already takes the core number into account,
            // to merge the statistics from sampling /proc/stat, adjust it.
            (cpuPercentage ?: 0f).let {
                // With 8 cores, top showing 200 means 200 / 8 / 100 = 0.25, the same scale as the
                // /proc/stat ratio. A failed or missing read adds 0.
                cpuUsageSamples.add(it / Runtime.getRuntime().availableProcessors() / 100)
            }
        }
    }

    /**
     * Sample CPU usage by reading `/proc/stat`
     */
    private fun sampleProcStat() {
        // Reset to read all
        cpuStatFile.seek(0)
        appStatFile.seek(0)

        val cpuStatLine = cpuStatFile.readLine().split(" ")
        val appStatLine = appStatFile.readLine().split(" ")

        // On the "cpu" line, two spaces follow the label, so index 1 is empty and indices 2 to 8
        // hold the seven time counters.
        val totalTime = cpuStatLine.subList(2, 9).map { it.toLongOrNull() ?: 0L }.sum()
        // Indices 13 to 16 hold utime, stime, cutime and cstime of this process.
        val appTime = appStatLine.subList(13, 17)
            .map { it.toLongOrNull() ?: 0L }.sum()

        // The first sample only records the baseline. A delta needs earlier totals, and an
        // unchanged total time would mean dividing by zero.
        if (lastTotalTime > 0 && lastAppTime > 0 && totalTime > lastTotalTime) {
            cpuUsageSamples.add((appTime - lastAppTime).toFloat() / (totalTime - lastTotalTime))
        }
        lastTotalTime = totalTime
        lastAppTime = appTime
    }

    private fun reportUsage(sceneName: String?) {
        // computeStatics calls first() and needs at least one sample.
        if (cpuUsageSamples.isEmpty())
            return

        // The old list moves to the report and a fresh list takes new frame samples, so no scene's
        // samples are counted twice.
        val usageSamplesCopy = cpuUsageSamples
        cpuUsageSamples = mutableListOf()

        PerformanceReporter.reportCpu(sceneName, computeStatics(usageSamplesCopy))
    }

    /**
     * Compute statistics of usage
     */
    private fun computeStatics(usageSamples: List<Float>): CPUUsageStatics {
        val sortedSamples = usageSamples.sorted()
        return CPUUsageStatics(
            usageSamples.first(),
            usageSamples.last(),
            sortedSamples.first(),
            sortedSamples.last(),
            usageSamples.average().toFloat(),
            sortedSamples[(sortedSamples.size * 0.9).roundToInt() - 1]
        )
    }

    private data class CPUUsageStatics(
        val start: Float,
        val end: Float,
        val min: Float,
        val max: Float,
        val mean: Float,
        val _9pos: Float
    ) : BaseData()

}
