/*
 * Samples process memory for the currently resumed page. Resuming an Activity starts a fresh
 * MemoryCollector named by ActivityNameResolver, and pausing drops it. sample reads PSS, native
 * heap and JVM heap only while a collector exists.
 */
package com.bramenia.android.apm.memory

import android.app.Activity
import android.os.Debug
import com.bramenia.android.apm.cpu.ActivityNameResolver
import com.bramenia.android.apm.model.BaseSampleBean
import com.bramenia.android.apm.sample.Sampler

class MemoryTracker : Sampler {

    private var mPss: Long = 0
    private var mNativeHeapSize: Long = 0
    private var mJvmHeapSize: Long = 0
    private var mCollector: MemoryCollector? = null

    override fun onActivityResumed(activity: Activity?) {
        mCollector = MemoryCollector(ActivityNameResolver.resolveName(activity))
    }

    override fun onActivityPaused(activity: Activity?) {
        mCollector = null
    }

    override fun sample() {
        if (mCollector != null) {
            // PSS 以 KB 返回，换算为 Byte
            mPss = Debug.getPss() shl 10
            mNativeHeapSize = Debug.getNativeHeapAllocatedSize()
            // Used JVM heap is the heap reserved so far minus its free part, in bytes.
            mJvmHeapSize =
                Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
            mCollector?.update(mPss, mNativeHeapSize, mJvmHeapSize)
        }
    }

    fun getSampleBean(): BaseSampleBean? {
        return mCollector?.toSampleBean()
    }


    fun getPss(): Double {
        // Returns the last sampled PSS in bytes, and keeps that value after a pause.
        return mPss.toDouble()
    }
}
