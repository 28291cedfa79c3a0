/*
 * Process-wide entry point that binds every call to one shared dispatcher, which allows two
 * ordinary and three IMMEDIATELY downloads at once.
 */
package com.vallenix.tutor.live.download

public object DownloadManager2 {
    private val dispatcher: DownloadDispatcher = DownloadDispatcher(2, 3, null)

    fun newCall(task: DownloadTask): DownloadCall {
        return DownloadCall(task, this.dispatcher)
    }

    @JvmStatic
    fun enqueue(task: DownloadTask): DownloadCall {
        val call = newCall(task)
        dispatcher.enqueue(call)
        return call
    }

    @JvmStatic
    fun enqueueAll(tasks: List<DownloadTask>): List<DownloadCall> {
        // All calls are built before queuing, so the dispatcher inserts them under one lock and
        // promotes once.
        val callList = tasks.map {
            newCall(it)
        }
        dispatcher.enqueueAll(callList)
        return callList
    }

    @JvmStatic
    fun cancel(task: DownloadTask) {
        dispatcher.enqueueTask(task)
    }

    @JvmStatic
    fun cancelAll(context: DownloadContext) {
        dispatcher.cancelByContext(context)
    }

    @JvmStatic
    fun addExclusiveTaskClass(taskClass: Class<out DownloadTask>) {
        dispatcher.addExclusiveTaskClass(taskClass)
    }
}
