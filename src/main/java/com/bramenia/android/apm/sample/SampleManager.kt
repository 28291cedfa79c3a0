/*
 * Drives periodic performance sampling from a singleton: start builds a SampleThread and, when
 * sampling is enabled in ApmConfigManager, the FPS, CPU and memory samplers, then registers for
 * activity and foreground callbacks and starts the tick. Lifecycle callbacks only forward
 * messages, so the samplers are called from onSampling on the sample thread. Each tick samples
 * every sampler, queues a PerformanceSampleBean through SampleQueue when the average FPS is
 * positive, and may push current values to MonitorRegistry. Background stops the tick and
 * foreground restarts it.
 */
package com.bramenia.android.apm.sample

import android.app.Activity
import com.bramenia.android.apm.ApmConfigManager
import com.bramenia.android.apm.ApmInitConfig
import com.bramenia.android.apm.store.SampleQueue
import com.bramenia.android.apm.cpu.Clock
import com.bramenia.android.apm.lifecycle.ActivityListener
import com.bramenia.android.apm.lifecycle.ActivityTracker
import com.bramenia.android.apm.lifecycle.ForegroundListener
import com.bramenia.android.apm.monitor.MonitorRegistry
import com.bramenia.android.apm.memory.MemoryTracker
import com.bramenia.android.apm.model.CpuSampleBean
import com.bramenia.android.apm.model.FpsSampleBean
import com.bramenia.android.apm.model.MemSampleBean
import com.bramenia.android.apm.model.PerformanceSampleBean
import com.bramenia.android.apm.sample.SampleThread.Companion.MSG_ACTIVITY_PAUSED
import com.bramenia.android.apm.sample.SampleThread.Companion.MSG_ACTIVITY_RESUMED
import com.bramenia.android.apm.sample.SampleThread.Companion.MSG_BACKGROUND
import com.bramenia.android.apm.sample.SampleThread.Companion.MSG_FPS_SAMPLING
import com.bramenia.android.apm.sample.SampleThread.Companion.MSG_FOREGROUND
import com.bramenia.android.apm.sample.SampleThread.Companion.MSG_TIME_SAMPLING
import com.bramenia.android.apm.cpu2.CpuSampler
import com.bramenia.android.apm.fps.FpsSampler

object SampleManager : ActivityListener, ForegroundListener, SampleThread.SamplingCallback {
    private lateinit var sampleThread: SampleThread
    /**
     * Assigned only when isSampleEnabled is true; otherwise the samplers list stays empty, no
     * listeners are registered and the tick never starts, so the branches of onSampling that read
     * these fields are not reached.
     */
    private lateinit var fpsSampler: FpsSampler
    private lateinit var cpuSampler: CpuSampler
    private lateinit var memSampler: MemoryTracker
    /**
     * Holds the last memory bean read in collectData; it is written and read only on the sample
     * thread.
     */
    private lateinit var memSampleBean: MemSampleBean
    private lateinit var samplers: MutableList<Sampler>

    /**
     * Set at the end of initSamplers so later start calls return without building a second thread.
     */
    private var started = false
    private var enabled = false

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityPaused(activity)
    }

    fun start(config: ApmInitConfig) {
        if (started) {
            return
        }
        enabled = config.monitorEnable
        initSamplers()
    }

    private fun initSamplers() {
        // The interval is read once here; later changes to trackInterval do not reach the running
        // thread.
        sampleThread = SampleThread(this, ApmConfigManager.trackInterval.toLong())
        samplers = ArrayList()
        if (ApmConfigManager.isSampleEnabled) {
            fpsSampler = FpsSampler()
            samplers.add(fpsSampler)
            cpuSampler = CpuSampler()
            samplers.add(cpuSampler)
            memSampler = MemoryTracker()
            samplers.add(memSampler)
        }
        // With no samplers nothing is registered and the thread stays idle, though SampleThread's
        // init has already started it.
        if (samplers.size > 0) {
            ActivityTracker.addActivityListener(this)
            ActivityTracker.addForegroundListener(this)
            sampleThread.startSampling()
        }
        started = true
    }

    override fun onSampling(what: Int, obj: Any?) {
        when (what) {
            MSG_TIME_SAMPLING -> {
                // sample time track
                if (samplers.size > 0) {
                    // Every sampler samples first so collectData reads fresh beans; a report is
                    // queued only when the FPS bean exists with avgFps above zero, e.g. 0.0 skips
                    // it while 58.5 queues one.
                    for (sampler in samplers) {
                        sampler.sample()
                    }
                    val fpsSampleBean = fpsSampler.sample
                    if (fpsSampleBean != null && (fpsSampleBean as FpsSampleBean).avgFps > 0) {
                        reportPerformance()
                    }
                }
                // Runs whether or not a report was queued this tick.
                if (ApmConfigManager.isMonitorEnabled) {
                    MonitorRegistry.dispatchSample(
                        fpsSampler.currentFps,
                        cpuSampler.cpuRate,
                        memSampler.getPss()
                    )
                }
            }

            MSG_FPS_SAMPLING -> fpsSampler.sample()
            MSG_ACTIVITY_RESUMED -> {
                // on activity resumed
                if (samplers.size > 0) {
                    var activity: Activity? = null
                    if (obj is Activity) {
                        activity = obj
                    }
                    // Each sampler hears of the resumed activity and samples at once; an obj that
                    // is not an Activity is passed as null.
                    for (sampler in samplers) {
                        sampler.onActivityResumed(activity)
                        sampler.sample()
                    }
                }
            }

            MSG_ACTIVITY_PAUSED -> {
                // on activity paused
                if (samplers.size > 0) {
                    var activity: Activity? = null
                    if (obj is Activity) {
                        activity = obj
                    }
                    // Unlike resume, pausing triggers no sample.
                    for (sampler in samplers) {
                        sampler.onActivityPaused(activity)
                    }
                }
            }

            // Stops the periodic chain in background and resets fps so stale frame counts do not
            // carry into the next foreground session; handled here, after the reschedule of any
            // tick that was running when the app left.
            MSG_BACKGROUND -> {
                sampleThread.stopSampling()
                fpsSampler.stop()
            }

            // startSampling clears any pending tick first, so a foreground arriving while a tick
            // is queued does not start a second periodic chain.
            MSG_FOREGROUND -> sampleThread.startSampling()
            else -> {}
        }
    }

    private fun reportPerformance() {
        // The page comes from ActivityTracker at report time.
        val sampleBean = PerformanceSampleBean(
            ActivityTracker.currentPage, collectData()
        )
        SampleQueue.offer(sampleBean)
    }

    /**
     * Returns a one-element list: one Data stamped with the current time, with cpu, memory and fps
     * filled only for samplers whose last bean is non-null, plus the JVM's active thread estimate.
     */
    private fun collectData(): MutableList<PerformanceSampleBean.Data> {
        val performanceDatas = ArrayList<PerformanceSampleBean.Data>()
        val data = PerformanceSampleBean.Data()
        data.timestamp = Clock.currentTimeMillis()
        val cpuSampleBean = cpuSampler.sample
        if (cpuSampleBean != null) {
            data.cpu = (cpuSampleBean as CpuSampleBean).cpu
        }

        val memSampleBean = memSampler.getSampleBean()
        if (memSampleBean != null) {
            this.memSampleBean = memSampleBean as MemSampleBean
            data.memoryUsage = this.memSampleBean.totalUsedMemory
            data.availableMemory = this.memSampleBean.availableMemory
            // The MemoryDetail arguments are total, native, JVM max and JVM used memory, in that
            // constructor order.
            val memoryDetail = PerformanceSampleBean.MemoryDetail(this.memSampleBean.totalUsedMemory,
                this.memSampleBean.nativeUsedMemory,
                this.memSampleBean.jvmMaxMemory,
                this.memSampleBean.jvmUsedMemory)
            data.android = memoryDetail
        }
        val fpsSampleBean = fpsSampler.sample
        if (fpsSampleBean != null) {
            data.fps = (fpsSampleBean as FpsSampleBean).avgFps
        }
        data.threadCount = Thread.activeCount()
        performanceDatas.add(data)
        return performanceDatas
    }

    override fun onActivityResumed(activity: Activity) {
        sampleThread.sendMessage(MSG_ACTIVITY_RESUMED, activity)
        // The resume message is queued before the extra tick, so samplers learn of the activity
        // before that tick samples; when the extra tick runs, the handler removes the pending
        // periodic tick and reschedules one interval later, so the chain does not double.
        sampleThread.sampleNow()
    }

    override fun onActivityPaused(activity: Activity) {
        sampleThread.sendMessage(MSG_ACTIVITY_PAUSED, activity)
    }

    override fun onBackground() {
        sampleThread.sendMessage(MSG_BACKGROUND, null)
    }

    override fun onForeground() {
        sampleThread.sendMessage(MSG_FOREGROUND, null)
    }

    override fun onActivityCreated(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
