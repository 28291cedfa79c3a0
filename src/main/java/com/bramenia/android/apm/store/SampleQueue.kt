/*
 * Buffers performance samples in a thread-safe queue until they are drained in bulk, and tells a
 * listener when the queue reaches a size threshold.
 */
package com.bramenia.android.apm.store

import com.bramenia.android.apm.callback.FlushListener
import com.bramenia.android.apm.model.AppSpeedBean
import com.bramenia.android.apm.model.PerformanceSampleBean
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

internal object SampleQueue {

    private val queue: BlockingQueue<PerformanceSampleBean> = LinkedBlockingQueue()

    /**
     * With the default Int.MAX_VALUE, the threshold is not reached in practice until setThreshold
     * lowers it.
     */
    private var threshold = Int.MAX_VALUE

    private var listener: FlushListener? = null

    @Volatile
    var appSpeed: AppSpeedBean? = null

    fun setListener(l: FlushListener?) {
        listener = l
    }

    fun setThreshold(limit: Int) {
        threshold = limit
    }

    fun offer(bean: PerformanceSampleBean) {
        queue.offer(bean)
        // 队列达到阈值时通知监听者
        if (queue.size >= threshold) {
            listener?.onBackground()
        }
    }

    fun drainAll(items: MutableList<PerformanceSampleBean>) {
        queue.drainTo(items)
    }
}
