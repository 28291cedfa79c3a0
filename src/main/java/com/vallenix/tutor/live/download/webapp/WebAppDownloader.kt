/*
 * Runs a batch of web-app bundle downloads on its own Default-dispatcher coroutine scope. On start
 * it turns each batch item into download tasks using the subclass's createTask and priority,
 * applies patch info, and enqueues everything. Single resources can be added later at immediate
 * priority. Finishing cancels the scope and the tasks that share its download context.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.TaskBatch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * 用于处理下载任务的抽象类
 */
abstract class WebAppDownloader(originList: List<WebAppBundleList>) : TaskBatch<WebAppBundleList>(originList), CoroutineScope {

    open val tag: String? = null

    /**
     * Returns the private scope's context, so launch and cancel in this class act on that scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope =
            CoroutineScope(Dispatchers.Default)
    /**
     * Shared by every task this downloader creates, which lets onFinish cancel them as a group.
     */
    private val downloadManager = DownloadContext()
    /**
     * Passed to every applyPatchInfos call, so the batch start and later enqueueResource calls
     * share one lock.
     */
    private val mutex = Mutex()

    protected abstract fun createTask(resource: WebAppBundleList): WebAppResource

    protected abstract val priority: DownloadPriority

    override fun onStart() {
        if (getTasks().isEmpty()) return
        launch {
            val downloadTasks = getTasks().flatMap {
                WebAppDownloadTask(
                        webAppResource = createTask(it),
                        context = downloadManager,
                        priority = priority,
                        token = tag
                ).tasks
            }.also {
                // Runs on the flattened batch after all tasks are built and before any are
                // enqueued.
                PatchReporter.applyPatchInfos(getTasks().flatten(), mutex)
            }
            // Skips enqueueing if onFinish cancelled the scope while the tasks were being built.
            if (isActive) {
                DownloadManager2.enqueueAll(downloadTasks)
            }
        }

    }

    open fun enqueueResource(resource: WebAppBundleList) {
        launch {
            // Unlike onStart, patch info is applied here before the task is created.
            PatchReporter.applyPatchInfos(resource, mutex)
            if (isActive) {
                DownloadManager2.enqueueAll(WebAppDownloadTask(
                        webAppResource = createTask(resource),
                        context = downloadManager,
                        priority = DownloadPriority.IMMEDIATELY
                ).tasks)
            }
        }

    }

    override fun onFinish() {
        cancel()
        DownloadManager2.cancelAll(downloadManager)
    }
}
