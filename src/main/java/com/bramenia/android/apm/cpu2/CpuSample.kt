/*
 * Takes CPU rate samples for one page, keeps the newest and counts them, and reports an overload
 * each time a sample reaches the configured threshold. Each onCpuSample call stores the rate
 * before checking it, so the overload report and a later createSampleBean both read that same
 * stored value. The report bundles the page name, the rate, the current time and a stack dump of
 * the main thread.
 */
package com.bramenia.android.apm.cpu2

import android.os.Looper
import com.bramenia.android.apm.ApmConfigManager
import com.bramenia.android.apm.model.BaseSampleBean
import com.bramenia.android.apm.model.CpuOverloadBean
import com.bramenia.android.apm.model.CpuSampleBean
import com.bramenia.android.apm.model.ThreadInfoBean
import com.bramenia.android.apm.report.PerformanceReporter
import com.bramenia.android.apm.sample.SampleEvent
import com.bramenia.android.common.util.TimeUtils

/**
 * CPU性能监测数据模型
 */
class CpuSample(pageName: String) : SampleEvent(pageName) {
    override fun getType() = "cpu"
    /**
     * Starts at 0.0 and is overwritten by every sample, so the bean built later carries the last
     * rate, not an average or a peak.
     */
    private var cpuRate: Double = 0.0

    /** CPU采样回调 */
    fun onCpuSample(rate: Double) {
        this.cpuRate = rate
        sampleCount++
        checkOverload()
    }

    private fun checkOverload() {
        // Every sample at or above the threshold reports again; nothing here suppresses repeats
        // while load stays high.
        if (this.cpuRate >= ApmConfigManager.cpuThreshold) {
            reportOverload(this.cpuRate)
        }
    }

    private fun reportOverload(rate: Double) {
        val bean = CpuOverloadBean(this.pageName, rate.toFloat(), TimeUtils.currentTime(), captureMainThreadStack(rate.toFloat()))
        PerformanceReporter.reportCpuOverload(bean)
    }

    private fun captureMainThreadStack(rate: Float): List<ThreadInfoBean> {
        val threads = mutableListOf<ThreadInfoBean>()
        // Only the main thread is captured, at report time, so the list always holds one entry
        // tagged with the process-wide rate.
        val thread = Looper.getMainLooper().thread
        threads.add(ThreadInfoBean(thread.name, rate, thread.stackTrace.map { it.toString() }))
        return threads
    }

    override fun createSampleBean(): BaseSampleBean = CpuSampleBean().apply {
        // The rate goes through decimalFormat and is parsed back, so the bean holds the formatted
        // value.
        cpu = format.format(this@CpuSample.cpuRate).toFloat()
    }
}
