/*
 * Wraps a DownloadTask as a Runnable that the dispatcher queues and runs. Calls are ordered by
 * task priority and are identified by their task. run always reports back to the dispatcher
 * through onCallFinished.
 */
package com.vallenix.tutor.live.download

public class DownloadCall(private val task: DownloadTask, private val dispatcher: DownloadDispatcher) : Comparable<DownloadCall>, Runnable {

    public fun getTask(): DownloadTask {
        return this.task
    }

    public override fun compareTo(other: DownloadCall): Int {
        return this.comparePriority(other)
    }

    /**
     * Lower priority values sort first, so IMMEDIATELY (0) comes before LOW (4). Two IMMEDIATELY
     * calls never compare equal: a cancellable call against a non-cancellable one returns 1 and
     * sorts after it, and every other pairing returns -1.
     */
    fun comparePriority(other: DownloadCall): Int {
        var result = this.task.getPriority().getValue().compareTo(other.task.getPriority().getValue())
        if (result == 0 && this.task.getPriority() === DownloadPriority.IMMEDIATELY) {
            if (this.isCancellable() && !other.isCancellable()) {
                result = 1
            } else {
                result = -1
            }
        }

        return result
    }

    public override fun run() {
        try {
            if (!this.task.isStarted() && !this.task.isCancelled()) {
                this.task.execute2()
            }
        } finally {
            // Being in finally, this frees the running slot even when execute2 throws or is
            // skipped.
            this.dispatcher.onCallFinished(this)
        }

    }

    fun start() {
        this.task.start()
    }

    fun cancel() {
        this.task.cancel()
    }

    fun isCancellable(): Boolean {
        return this.task.isCancellable()
    }

    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("priority=")
        builder.append(this.task.getPriority())
        builder.append(", task=")
        builder.append(this.task)
        return builder.toString()
    }

    /**
     * Equality follows the task, so two calls for one task are the same entry in the running set
     * and the queue.
     */
    public override fun equals(other: Any?): Boolean {
        return other is DownloadCall && this.task == other.task
    }

    public override fun hashCode(): Int {
        return this.task.hashCode()
    }
}
