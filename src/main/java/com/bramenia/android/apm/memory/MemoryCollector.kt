/*
 * Holds the latest memory sample for one page and turns it into a MemSampleBean in megabytes.
 * update overwrites the three byte values and increments sampleCount, so only the most recent
 * sample reaches the bean.
 */
package com.bramenia.android.apm.memory

import com.bramenia.android.apm.model.BaseSampleBean
import com.bramenia.android.apm.model.MemSampleBean
import com.bramenia.android.apm.sample.SampleEvent

/**
 * 内存指标
 */
class MemoryCollector(
    pageName: String,
) : SampleEvent(pageName) {

    companion object Holder

    // 内存使用 Byte
    private var mMemoryUsage: Long = 0

    // 原生层使用 Byte
    private var mNativeHeapSize: Long = 0

    // Java 层使用 Byte
    private var mJVMHeapSize: Long = 0

    /**
     * 更新内存采样值，并增加采样次数
     */
    fun update(memoryUsage: Long, nativeHeapSize: Long, jvmHeapSize: Long) {
        mMemoryUsage = memoryUsage
        mNativeHeapSize = nativeHeapSize
        mJVMHeapSize = jvmHeapSize
        sampleCount++
    }


    override fun getType(): String = "mem"

    // 字节换算为 MB（1048576 = 1024 * 1024）
    override fun createSampleBean(): BaseSampleBean {
        return MemSampleBean().also {
            // Long division truncates to whole megabytes before formatting, e.g. 5,000,000 bytes /
            // 1048576 gives 4.
            it.totalUsedMemory = format.format(mMemoryUsage / 1048576L).toFloat()
            it.jvmMaxMemory = format.format(Runtime.getRuntime().maxMemory() / 1048576L).toFloat()

            it.nativeUsedMemory = format.format(mNativeHeapSize / 1048576L).toFloat()
            it.jvmUsedMemory = format.format(mJVMHeapSize / 1048576L).toFloat()
            // Derived from the two megabyte figures set above, so it must be computed after them.
            it.availableMemory = it.jvmMaxMemory - it.jvmUsedMemory
        }
    }
}
