/*
 * Samples the process's memory on every frame listener call from PerformanceScheduler. On each
 * scene listener call it condenses the samples gathered since the last report into start, end,
 * min, max and mean values for PerformanceReporter. Nothing is sampled until start registers both
 * listeners. The two sample lists are the only state, shared by both listeners and swapped on
 * every report.
 */
package com.bramenia.tutor.infra.performance.monitor

import android.os.Debug
import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.infra.performance.PerformanceReporter
import com.bramenia.tutor.infra.performance.PerformanceScheduler

/** Monitor memory usage of the process.
 *
 * On every scheduler tick (about once a second) the Java heap in use (total minus free memory of
 * the runtime) and the native heap allocated size are sampled, in kilobytes; when the scheduler
 * reports a scene, the samples taken since the last report are summed up and reported, like
 * [CPUUsageMonitor] does for CPU usage.
 */
object MemoryUsageMonitor {

    // Samples of the scene now shown; replaced by a new list on each report.
    private var javaHeapSamples = mutableListOf<Long>()
    /**
     * Grown in step with javaHeapSamples by sample and replaced together with it on report, so
     * both lists always hold the same number of samples.
     */
    private var nativeHeapSamples = mutableListOf<Long>()

    fun start() {
        PerformanceScheduler.addFrameListener {
            sample()
        }
        PerformanceScheduler.addSceneListener { name, _ ->
            reportUsage(name)
        }
    }

    private fun sample() {
        val runtime = Runtime.getRuntime()
        javaHeapSamples.add((runtime.totalMemory() - runtime.freeMemory()) / 1024)
        nativeHeapSamples.add(Debug.getNativeHeapAllocatedSize() / 1024)
    }

    private fun reportUsage(sceneName: String?) {
        // computeStatics needs at least one sample.
        if (javaHeapSamples.isEmpty() || nativeHeapSamples.isEmpty())
            return

        // The old lists move to the report and fresh lists take new samples, so no scene's
        // samples are counted twice.
        val javaCopy = javaHeapSamples
        val nativeCopy = nativeHeapSamples
        javaHeapSamples = mutableListOf()
        nativeHeapSamples = mutableListOf()

        PerformanceReporter.reportMemory(sceneName, MemoryUsage(computeStatics(javaCopy), computeStatics(nativeCopy)))
    }

    /**
     * Compute statistics of usage (kilobytes)
     */
    private fun computeStatics(samples: List<Long>): MemoryUsageStatics {
        // samples keeps tick order for start and end, and the sorted copy gives min and max; e.g.
        // 300, 250, 400 give start 300, end 400, min 250, max 400, and mean 316, the average
        // 316.67 cut down by toLong.
        val sorted = samples.sorted()
        return MemoryUsageStatics(
            samples.first(),
            samples.last(),
            sorted.first(),
            sorted.last(),
            samples.average().toLong()
        )
    }

    private data class MemoryUsage(
        val javaHeap: MemoryUsageStatics,
        val nativeHeap: MemoryUsageStatics
    ) : BaseData()

    private data class MemoryUsageStatics(
        val start: Long,
        val end: Long,
        val min: Long,
        val max: Long,
        val mean: Long
    ) : BaseData()
}
