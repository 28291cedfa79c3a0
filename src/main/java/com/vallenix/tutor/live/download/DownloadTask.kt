/*
 * Base class for a download job. It holds the job's priority, an optional grouping context, and
 * volatile started and cancelled flags that are read from dispatcher and executor threads.
 */
package com.vallenix.tutor.live.download

public abstract class DownloadTask(private val priority: DownloadPriority, private val context: DownloadContext?) {

    @Volatile
    private var started: Boolean = false
    @Volatile
    private var cancelled: Boolean = false

    public fun getPriority(): DownloadPriority {
        return this.priority
    }

    public fun getContext(): DownloadContext? {
        return this.context
    }

    protected abstract fun onStart()

    protected open fun onCancel() {
    }

    public open fun isCancellable(): Boolean {
        return false
    }

    fun isStarted(): Boolean {
        return this.started
    }

    fun setCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
    }

    fun isCancelled(): Boolean {
        return this.cancelled
    }

    fun start() {
        this.started = true
        this.onStart()
    }

    /**
     * Has no effect unless a subclass reports itself cancellable, which the default does not.
     */
    fun cancel() {
        if (this.isCancellable()) {
            this.cancelled = true
            this.onCancel()
        }
    }

    /**
     * Runs on an executor thread from DownloadCall.run, only while the task is neither started nor
     * cancelled.
     */
    abstract fun execute2()
}
