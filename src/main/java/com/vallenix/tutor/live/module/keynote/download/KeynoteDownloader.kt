/*
 * Downloads an episode's keynote resources at low priority, first through one combined task and,
 * if it fails with noResourceError, through one task per resource id. startDownload cancels
 * earlier work, stores the ids and a Session, then enqueues the combined task with a wrapping
 * listener. On any other failure, that wrapper reports the error once for every stored id. Only
 * success and failure reach the caller's KeynoteDownloadListener, and all tasks share one
 * DownloadContext so cancelAll stops them together.
 */
package com.vallenix.tutor.live.module.keynote.download

import com.vallenix.tutor.live.LiveAndroid.ErrorType
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority

/**
 * 以低优先级下载课件资源
 */

internal object KeynoteDownloader {

    /**
     * Set by the latest startDownload; enqueueResourceTasks reads its episode id and split
     * listener.
     */
    private var currentSession: Session? = null
    /**
     * Every task built here is bound to this context, so one cancelAll call stops the combined
     * task and all split tasks.
     */
    private val downloadQueue = DownloadContext()
    /**
     * Ids from the latest start, used both to build split tasks and to spread a combined failure
     * over each resource.
     */
    private var resourceIds: List<String>? = null

    @JvmStatic
    fun startDownload(episodeId: Int, resourceIds: List<String>, listener: KeynoteDownloadListener?) {
        // Stops tasks from an earlier call before their state is replaced.
        cancelAll()
        // Stored before the combined task is enqueued, because the fallback wrapper reads it when
        // that task fails.
        this.resourceIds = resourceIds
        // Progress and start callbacks are dropped; only per-resource success or failure is passed
        // to the caller.
        val downloadListener = object : KeynoteDownloadTask.DownloadListener2 {
            override fun onProgress(currentSize: Long, totalSize: Long, done: Boolean, isFromCombinedPdfProcedure: Boolean) {
            }

            override fun onDownloadStart(episodeId: Int, resourceId: String?, isFromCombinedPdfProcedure: Boolean) {
            }

            override fun onDownloadSuccess(episodeId: Int, resourceId: String?, isFromCombinedPdfProcedure: Boolean) {
            }

            override fun onSuccess(episodeId: Int, resourceId: String, target: String?, isFromCombinedPdfProcedure: Boolean) {
                listener?.onResourceReady(episodeId, resourceId)
            }

            override fun onFailure(episodeId: Int, resourceId: String, target: String?, error: DownloadTaskError, isFromCombinedPdfProcedure: Boolean) {
                listener?.onResourceFailed(episodeId, resourceId, error.errorType)
            }
        }
        // Only the combined task gets the fallback wrapper; split tasks get the plain listener, so
        // a split failure is reported directly and never enqueues more tasks.
        currentSession = Session(episodeId, FallbackDownloadListener(downloadListener), downloadListener)
        val resource = KeynoteResource(episodeId, listener = currentSession?.downloadListenerCombinedKeynote)
        DownloadManager2.enqueue(CombinedKeynoteTask(resource))
    }

    private fun enqueueResourceTasks() {
        val session = currentSession ?: return
        // One split task per stored id, e.g. ids [a, b] give two tasks; an empty list passes an
        // empty list to enqueueAll.
        val tasks = resourceIds?.map {
            SplitKeynoteDownloadTask(KeynoteResource(session.episodeId, it, session.downloadListenerSplitKeynote))
        }
        // Nothing is enqueued when no ids were stored.
        tasks ?: return
        DownloadManager2.enqueueAll(tasks)
    }

    @JvmStatic
    fun cancelAll() {
        DownloadManager2.cancelAll(downloadQueue)
    }

    internal interface KeynoteDownloadListener {
        fun onResourceReady(episodeId: Int, resourceId: String)
        fun onResourceFailed(episodeId: Int, resourceId: String, error: ErrorType)
    }

    private class FallbackDownloadListener(private val listener: KeynoteDownloadTask.DownloadListener2) : KeynoteDownloadTask.DownloadListener2 {
        override fun onProgress(currentSize: Long, totalSize: Long, done: Boolean, isFromCombinedPdfProcedure: Boolean) {
            listener.onProgress(currentSize, totalSize, done, isFromCombinedPdfProcedure)
        }

        override fun onDownloadStart(episodeId: Int, resourceId: String?, isFromCombinedPdfProcedure: Boolean) {
            listener.onDownloadStart(episodeId, resourceId, isFromCombinedPdfProcedure)
        }

        override fun onDownloadSuccess(episodeId: Int, resourceId: String?, isFromCombinedPdfProcedure: Boolean) {
            listener.onDownloadSuccess(episodeId, resourceId, isFromCombinedPdfProcedure)
        }

        override fun onSuccess(episodeId: Int, resourceId: String?, target: String?, isFromCombinedPdfProcedure: Boolean) {
            listener.onSuccess(episodeId, resourceId, target, isFromCombinedPdfProcedure)
        }

        override fun onFailure(episodeId: Int, resourceId: String?, target: String?, error: DownloadTaskError?, isFromCombinedPdfProcedure: Boolean) {
            if (error?.errorType == ErrorType.noResourceError) {
                // 合并课件不存在时，改为逐个下载资源
                enqueueResourceTasks()
            } else {
                // Any other error is copied to each stored id, e.g. ids [a, b] give two onFailure
                // calls with the same target and error; with no stored ids nothing is reported.
                resourceIds?.forEach {
                    listener.onFailure(episodeId, it, target, error, isFromCombinedPdfProcedure)
                }
            }
        }
    }

    private data class Session(
            val episodeId: Int,
            val downloadListenerCombinedKeynote: KeynoteDownloadTask.DownloadListener2,
            val downloadListenerSplitKeynote: KeynoteDownloadTask.DownloadListener2
    )

    /**
     * Low priority with stats off; the target path comes from KeynoteStorageHelper and is null
     * when it has no instance.
     */
    private class CombinedKeynoteTask(resource: KeynoteResource)
        : CombinedKeynoteDownloadTask(resource, DownloadPriority.LOW, downloadQueue) {
        override fun isStatsEnabled() = false
        override fun resolveTargetPath(resourceId: String): String? {
            return KeynoteStorageHelper.getInstance()?.getResourcePath(resourceId)
        }
    }

    /**
     * Same priority, stats and path rule as the combined task, but built for a single resource id.
     */
    private class SplitKeynoteDownloadTask(resource: KeynoteResource)
        : KeynoteDownloadTask(resource, DownloadPriority.LOW, downloadQueue) {
        override fun isStatsEnabled() = false
        override fun resolveTargetPath(resourceId: String): String? {
            return KeynoteStorageHelper.getInstance()?.getResourcePath(resourceId)
        }
    }
}
