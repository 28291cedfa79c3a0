/*
 * Runnables wait in a queue and are handed to realExecutor one at a time; each wrapper calls
 * scheduleNext when its runnable ends, so the next task starts only after the current one
 * finishes. The queue and the active task are guarded by the instance's monitor. enqueueFirst puts
 * a task ahead of the waiting ones, and removeByToken drops waiting tasks whose token is the same
 * object.
 */
package com.vallenix.tutor.live.util

import android.os.AsyncTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * 串行执行器：同一时刻只把一个任务交给 realExecutor，前一个任务结束后才执行下一个。
 */
class SerialExecutor(
    private val realExecutor: Executor = AsyncTask.THREAD_POOL_EXECUTOR
): Executor {

    private val dispatcher: CoroutineDispatcher by lazy {
        Executor { command -> enqueue(command, null) }.asCoroutineDispatcher()
    }

    private var active: SerialTask? = null
    private val queue = ArrayDeque<SerialTask>()

    override fun execute(r: Runnable) {
        enqueue(r, null)
    }

    @Synchronized
    fun enqueue(r: Runnable, token: Any?) {
        queue.offer(createTask(r, token))
        // When a task is already running, the new one waits; the running task's finally block will
        // start it.
        if (active == null) {
            scheduleNext()
        }
    }

    @Synchronized
    fun enqueueFirst(r: Runnable, token: Any?) {
        queue.offerFirst(createTask(r, token))
        if (active == null) {
            scheduleNext()
        }
    }

    @Synchronized
    private fun scheduleNext() {
        // When the queue is empty, poll returns null and active becomes null, so the next enqueue
        // starts the chain again.
        active = queue.poll()?.apply {
            realExecutor.execute(this)
        }
    }

    /** 移除队列中所有 token 为同一对象、尚未执行的任务 */
    @Synchronized
    fun removeByToken(token: Any) {
        queue.removeAll { it.token === token }
    }

    private fun createTask(runnable: Runnable, token: Any?): SerialTask {
        return SerialTask(runnable, token, this)
    }

    private class SerialTask(
        private val runnable: Runnable,
        val token: Any?,
        private val executor: SerialExecutor
    ): Runnable {
        override fun run() {
            try {
                runnable.run()
            } finally {
                // Running this in finally keeps the queue moving even when the runnable throws.
                executor.scheduleNext()
            }
        }
    }

    private val atFrontOfQueueDispatcher: CoroutineDispatcher by lazy {
        Executor { command -> enqueueFirst(command, null) }.asCoroutineDispatcher()
    }
}
