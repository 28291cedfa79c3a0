/*
 * Shared threading helpers for the monitor: a cached pool for background SafeTasks, a started
 * HandlerThread whose Handler callers can post to, and a main-thread Handler for work on the UI
 * thread.
 */
package com.bramenia.android.apm.thread

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bramenia.android.apm.cpu.ApmLogger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

object PerformanceExecutor {
    private val mainHandler = Handler(Looper.getMainLooper())

    // 创建一个缓存线程池
    private val cachedPool: ExecutorService = Executors.newCachedThreadPool()


    // Handler Worker
    private val workerThread: HandlerThread =
        HandlerThread("PerformanceTaskHandlerThread").apply {
            start()
        }
    val workerHandler: Handler = Handler(workerThread.looper)

    private val singleExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    // -----------------------------------public methods------------------------------------

    /**
     * 异步执行任务
     */
    fun executeAsync(task: SafeTask) {
        // Tasks submitted after the pool is shut down are dropped without notice.
        if (!cachedPool.isShutdown) {
            try {
                cachedPool.execute(task)
            } catch (t: InternalError) {
                ApmLogger.reportError(t)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
        }
    }

    fun <T> callOnMainThread(task: Callable<T>): T? {
        try {
            // Running inline on the main thread avoids blocking it while it waits for a task
            // posted to itself.
            return if (Looper.getMainLooper().thread == Thread.currentThread()) {
                task.call()
            } else {
                val futureTask = FutureTask(task)
                mainHandler.post(futureTask)
                // Blocks the caller until the main thread has run the task. An exception thrown by
                // the task arrives wrapped, is caught below, and the method then returns null.
                futureTask.get()
            }
        } catch (e: Exception) {
            ApmLogger.reportError(e)
        }
        return null
    }

    fun postToMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }
}
