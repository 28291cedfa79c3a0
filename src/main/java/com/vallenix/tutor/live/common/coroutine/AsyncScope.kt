/*
 * One lock guards three lists and a disposed flag; cancel sets the flag for good, so the scope is
 * single-use and every later register, track or getExecutor stops its argument immediately instead
 * of storing it.
 */
package com.vallenix.tutor.live.common.coroutine

import android.os.AsyncTask
import java.util.concurrent.ExecutorService

/**
 * Keeps the async work that a presenter starts (AsyncTasks, threads, executors), so that all of
 * it is stopped at once when the presenter goes away. Each registering method returns what it is
 * given, so calls can be chained.
 */
class AsyncScope {

    private val tasks = mutableListOf<AsyncTask<*, *, *>>()
    private val threads = mutableListOf<Thread>()
    private val executors = mutableListOf<ExecutorService>()
    private var disposed = false

    /**
     * Registers an AsyncTask; it is cancelled (interrupting it) when the scope is cancelled.
     */
    @Synchronized
    fun <T : AsyncTask<*, *, *>> register(task: T): T {
        if (disposed) {
            task.cancel(true)
        } else {
            tasks.add(task)
        }
        return task
    }

    /**
     * Both are plain aliases of register and neither starts the task.
     */
    fun <T : AsyncTask<*, *, *>> launch(task: T): T = register(task)

    fun <T : AsyncTask<*, *, *>> bind(task: T): T = register(task)

    /**
     * Registers a thread; it is interrupted when the scope is cancelled.
     */
    @Synchronized
    fun track(thread: Thread): Thread {
        if (disposed) {
            // An interrupt only sets the flag; the thread stops only if its code checks it or
            // blocks interruptibly.
            thread.interrupt()
        } else {
            threads.add(thread)
        }
        return thread
    }

    /**
     * Registers an executor; it is shut down now when the scope is cancelled.
     */
    @Synchronized
    fun getExecutor(executor: ExecutorService): ExecutorService {
        if (disposed) {
            executor.shutdownNow()
        } else {
            executors.add(executor)
        }
        return executor
    }

    /**
     * Stops everything registered so far; what is registered afterwards is stopped at once.
     */
    @Synchronized
    fun cancel() {
        disposed = true
        // Everything is stopped while the lock is held, so a concurrent register waits and then
        // sees disposed.
        tasks.forEach { it.cancel(true) }
        tasks.clear()
        threads.forEach { it.interrupt() }
        threads.clear()
        // shutdownNow drops queued work and interrupts running tasks; nothing here waits for them
        // to end.
        executors.forEach { it.shutdownNow() }
        executors.clear()
    }

    fun dispose() = cancel()
}
