/*
 * Counts frames on the main thread through a self-reposting Choreographer callback and turns each
 * counting window into a frames-per-second figure. onActivityResumed gets the Choreographer, posts
 * the callback once and, when sampling is enabled, opens a per-page FpsSample. sample() copies the
 * latest figure into that FpsSample while it is active, and onActivityPaused writes a final value
 * and drops it. stop() removes the callback and clears the counters, and the next resume posts it
 * again.
 */
package com.bramenia.android.apm.fps

import android.app.Activity
import android.view.Choreographer
import com.bramenia.android.apm.ApmConfigManager
import com.bramenia.android.apm.cpu.ActivityNameResolver
import com.bramenia.android.apm.model.BaseSampleBean
import com.bramenia.android.apm.sample.Sampler
import com.bramenia.android.apm.thread.PerformanceExecutor
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * FPS 采样检测器
 *
 * 通过 [Choreographer] 的 [Choreographer.FrameCallback] 在主线程每帧计数，
 * 当帧间隔达到配置的采样间隔时计算当前 FPS。
 *
 * @see FpsSample FPS 采样数据模型
 */
class FpsSampler : Choreographer.FrameCallback, Sampler {

    /** 采样间隔（纳秒），由配置的毫秒间隔换算而来 */
    private val frameIntervalNanos: Long by lazy {
        // For example, a track interval of 1000 ms becomes 1_000_000_000 ns; because it is lazy,
        // the interval is read once, on first use.
        TimeUnit.NANOSECONDS.convert(ApmConfigManager.trackInterval.toLong(), TimeUnit.MILLISECONDS)
    }

    private var choreographer: Choreographer? = null
    private var lastFrameTime: Long = 0
    private var frameCount: Int = 0
    private var fps: Int = 0

    private var sampler: FpsSample? = null
    /**
     * Prevents a second posting, since doFrame reposts itself and a single posting keeps the chain
     * running.
     */
    private var frameCallbackPosted = false
    private var refreshRate: Int = 60

    /** 当前 FPS */
    val currentFps: Double
        get() = fps.toDouble()

    /**
     * 进入前台：初始化 Choreographer 并启动 FPS 监测与采样。
     */
    override fun onActivityResumed(activity: Activity?) {
        if (activity != null) {
            val display = activity.windowManager.defaultDisplay
            refreshRate = display.refreshRate.toInt()
        }

        if (choreographer == null) {
            // Choreographer.getInstance is per-thread, so it is fetched on the main thread; if
            // that yields null, the method returns before any sampler is started.
            choreographer = PerformanceExecutor.callOnMainThread(
                Callable { Choreographer.getInstance() }
            )
            choreographer?.let {
                it.postFrameCallback(this)
                this.frameCallbackPosted = true
            } ?: return
        }

        // Reached after stop() cleared the flag while the Choreographer was kept.
        if (!frameCallbackPosted) {
            choreographer?.postFrameCallback(this)
            this.frameCallbackPosted = true
        }

        if (ApmConfigManager.isSampleEnabled) {
            startSampler(ActivityNameResolver.resolveName(activity))
        }
    }

    /**
     * 退出前台：停止 FPS 采样。
     */
    override fun onActivityPaused(activity: Activity?) {
        stopSampler()
    }

    /**
     * 将当前 FPS 值更新到采样数据中。
     */
    override fun sample() {
        val s = sampler ?: return
        if (s.active) {
            s.avgFps = averageFps()
        }
    }

    /** 启动 FPS 采样：创建数据模型对象并置为活跃状态。 */
    private fun startSampler(pageName: String) {
        sampler = FpsSample(pageName)
        sampler?.active = true
    }

    /** 停止 FPS 采样。 */
    private fun stopSampler() {
        // The last window's fps is written before the sample is deactivated, so the page keeps its
        // final reading.
        if (ApmConfigManager.isSampleEnabled && sampler != null) {
            var s = sampler!!
            s.avgFps = averageFps()
            s.active = false
            sampler = null
        }
    }

    private fun averageFps(): Double = fps.toDouble()

    /**
     * 重置 FPS 计算状态并移除帧回调。
     */
    fun stop() {
        // A zero lastFrameTime makes the next doFrame open a new window instead of measuring
        // across the stopped gap.
        lastFrameTime = 0
        frameCount = 0
        fps = 0

        choreographer?.removeFrameCallback(this)
        frameCallbackPosted = false
    }

    /**
     * [Choreographer.FrameCallback] 回调。
     * - lastFrameTime == 0 时记录初始帧时间
     * - 当连续帧间隔 >= frameIntervalNanos 时：
     *   fps = (frameCount * 1e9) / (当前帧时间 - 起始帧时间)
     * - 否则累积帧数
     */
    override fun doFrame(frameTimeNanos: Long) {
        if (lastFrameTime == 0L) {
            lastFrameTime = frameTimeNanos
            frameCount = 0
        } else {
            // For example, with a 1 s interval, 59 counted frames over 1_000_000_000 ns elapsed
            // give 59 * 1e9 / 1e9 = 59 fps, and the window then restarts from this frame.
            if (frameTimeNanos - lastFrameTime >= frameIntervalNanos) {
                fps = (frameCount * TimeUnit.SECONDS.toNanos(1) * 1.0 /
                        (frameTimeNanos - lastFrameTime)).toInt()
                lastFrameTime = frameTimeNanos
                frameCount = 0
            } else {
                frameCount++
            }
        }
        // Reposting every frame keeps the callback alive until stop() removes it.
        choreographer?.postFrameCallback(this)
    }

    /** 获取当前采样数据对象 */
    val sample: BaseSampleBean?
        get() = sampler?.toSampleBean()
}
