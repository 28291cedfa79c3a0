/*
 * Schedules download calls onto an executor under two limits: ordinary calls start while fewer
 * than maxRunningCount are running, and IMMEDIATELY calls while fewer than maxRunningCountHigh are
 * running. Calls wait in a priority-sorted pending queue, move to the running set in
 * promotePendingCalls, and leave it in onCallFinished, which promotes again. Both collections are
 * guarded by the dispatcher's own lock, and calls are handed to the executor only after that lock
 * is released.
 */
package com.vallenix.tutor.live.download

import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory

public class DownloadDispatcher(private val maxRunningCount: Int, private val maxRunningCountHigh: Int, executor: Executor? = null) {
    private val executor: Executor
    private val pendingCalls: PriorityTaskQueue<DownloadCall>
    private val runningCalls: HashSet<DownloadCall>
    /**
     * Task classes limited to one running call at a time; pending calls of such a class are passed
     * over while another call of that class runs.
     */
    private val exclusiveTaskClasses: MutableSet<Class<out DownloadTask>>
    private val threadFactory: ThreadFactory = ThreadFactory { runnable -> Thread(runnable, "Downloader") }

    init {
        this.pendingCalls = PriorityTaskQueue()
        this.runningCalls = HashSet(this.maxRunningCountHigh)
        this.exclusiveTaskClasses = LinkedHashSet()
        if (this.maxRunningCountHigh < this.maxRunningCount) {
            throw IllegalArgumentException("maxRunningCountHigh:" + this.maxRunningCountHigh + " < maxRunningCount:" + this.maxRunningCount)
        } else {
            if (executor != null) {
                this.executor = executor
            } else {
                // The default pool has one thread per high-limit slot, so every admitted call can
                // get a thread.
                this.executor = Executors.newFixedThreadPool(this.maxRunningCountHigh, this.threadFactory)
            }

        }
    }

    fun enqueue(call: DownloadCall) {
        synchronized(this) {
            this.pendingCalls.insertSorted(call)
        }
        this.promotePendingCalls()
    }

    fun enqueueAll(calls: Collection<DownloadCall>) {
        synchronized(this) {
            this.pendingCalls.addAll(calls)
        }
        this.promotePendingCalls()
    }

    /**
     * Does nothing while the task is running; otherwise any pending call for it is dropped and a
     * fresh call is inserted at its sorted position, so the task is queued once.
     */
    fun enqueueTask(task: DownloadTask) {
        synchronized(this) {
            val running = this.runningCalls.find {
                it.getTask() == task
            }
            if (running == null) {
                val pending = pendingCalls.find {
                    return@find it.getTask() == task
                }

                if (pending == null) {
                    this.pendingCalls.insertSorted(DownloadManager2.newCall(task))
                } else {
                    this.pendingCalls.remove(pending)
                    this.pendingCalls.insertSorted(DownloadManager2.newCall(task))
                }
            }
        }
        this.promotePendingCalls()
    }

    fun cancelByContext(context: DownloadContext) {
        synchronized(this) {
            for (call in this.runningCalls) {
                if (call.getTask().getContext() == context) {
                    call.start()
                }
            }

            this.pendingCalls.removeAll {
                var changed: Boolean
                if (it.getTask().getContext() == context) {
                    it.start()
                    changed = true
                } else {
                    changed = false
                }
                changed
            }
        }
    }

    private fun cancelRunningCalls(count: Int): Int {
        return synchronized(this) {
            var processed: Int = 0
            // Descending order visits the least urgent running calls first (largest priority
            // value), skips those already cancelled or not cancellable, and stops after count
            // cancellations.
            for (call in (runningCalls.sortedDescending())) {
                val task = call.getTask()
                if (task.isCancelled() || !call.isCancellable()) continue
                call.cancel()
                ++processed
                if (processed >= count) break
            }
            processed
        }
    }

    fun onCallFinished(call: DownloadCall) {
        synchronized(this) {
            // Each call must be finished exactly once; a second report, or a call that was never
            // promoted, fails here.
            if (!this.runningCalls.remove(call)) {
                throw AssertionError("Call wasn't in running!")
            }
        }
        this.promotePendingCalls()
        // A call cancelled before it started goes back to pending, and promotion clears its
        // cancelled flag when it next gets a slot.
        if (call.getTask().isCancelled() && !call.getTask().isStarted()) {
            this.enqueue(call)
        }
    }

    private fun promotePendingCalls() {
        val tasks = ArrayList<DownloadCall>()

        synchronized(this) {
            val iterator = this.pendingCalls.iterator()
            // Immediate calls that found no free slot and need running calls cancelled
            var count = 0
            while (iterator.hasNext()) {
                val call = iterator.next()
                // A running instance of an exclusive class blocks only calls of that class; later
                // pending calls are still checked.
                if (this.exclusiveTaskClasses.contains(call.getTask().javaClass)
                        && runningCalls.any { it.getTask().javaClass == call.getTask().javaClass }) {
                    continue
                }
                // Example with limits 2 and 3 and two calls running: a MEDIUM call finds 2 < 2
                // false, while an IMMEDIATELY call finds 2 < 3 true and starts as the third.
                val size = if (call.getTask().getPriority() === DownloadPriority.IMMEDIATELY) maxRunningCountHigh else maxRunningCount
                if (runningCalls.size < size) {
                    // add fails for a call equal to one already running, so that call stays
                    // pending.
                    if (runningCalls.add(call)) {
                        iterator.remove()
                        call.getTask().setCancelled(false)
                        tasks.add(call)
                    }
                    continue
                }
                // Past here only IMMEDIATELY calls go on; the first ordinary call without a slot
                // ends the scan, because the rest of the queue sorts after it.
                if (call.getTask().getPriority().compareTo(DownloadPriority.IMMEDIATELY) > 0 || count >= this.runningCalls.size) {
                    break
                }
                // Only non-cancellable calls raise the count, and the count never exceeds the
                // number of running calls.
                if (!call.isCancellable() && !runningCalls.contains(call)) {
                    ++count
                }
            }

            if (count > 0) {
                this.cancelRunningCalls(count)
            }
        }
        // Started outside the lock, in queue order.
        for (task in tasks) {
            executeCall(task)
        }
    }

    private fun executeCall(call: DownloadCall) {
        assert(!Thread.holdsLock(this))
        var executed = false
        try {
            if (!call.getTask().isCancelled() && !call.getTask().isStarted()) {
                this.executor.execute(call)
                executed = true
            }
        } catch (e: RejectedExecutionException) {
        }

        // A call that was cancelled, already started or rejected by the executor never reaches
        // run, so it is finished here to free its slot.
        if (!executed) {
            this.onCallFinished(call)
        }
    }

    fun addExclusiveTaskClass(taskClass: Class<out DownloadTask>) {
        this.exclusiveTaskClasses.add(taskClass)
    }

}
