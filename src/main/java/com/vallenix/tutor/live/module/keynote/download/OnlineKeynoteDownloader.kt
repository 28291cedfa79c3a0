/*
 * Downloads the keynote of one episode at a time. start records a session, and switchWork queues
 * one combined download whose wrapped listener falls back to per-resource split downloads when the
 * combined file is reported missing. Other combined failures go back through switchWork with a
 * retry type, at most three times in a row. Combined and split tasks sit in separate
 * DownloadContext queues, so split work can be cancelled on its own. start must come before
 * switchWork and downloadNow, which do nothing without a session.
 */
package com.vallenix.tutor.live.module.keynote.download

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.data.course.EpisodeCategory
import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.helper.ReplayCache
import com.vallenix.tutor.live.module.keynote.convert.KeynoteImageConverter

object OnlineKeynoteDownloader {

    /**
     * Set by start and cleared by stop. While it is null, switchWork, downloadNow and the split
     * fallback queue nothing.
     */
    private var currentSession: Session? = null

    private val combinedQueue = DownloadContext()
    private val splitQueue = DownloadContext()

    private val logger = FrogLog.createLog("OnlineKeynoteDownloader")

    /**
     * The last list given to switchWork. Both the split fallback and retries reuse it, so a retry
     * covers the same ids.
     */
    private var pendingResourceIds: List<String>? = null
    /**
     * Counts consecutive switchWork calls that carried a retry type. A call without one resets it
     * to zero.
     */
    private var retryCount = 0

    @JvmStatic
    fun start(episodeId: Int,
              category: EpisodeCategory,
              downloadListener: KeynoteDownloadTask.DownloadListener2) {

        // Replaces any earlier session. Only the combined task's listener is wrapped for fallback
        // and retry; split tasks report straight to the caller.
        currentSession = Session(episodeId,
                category,
                CombinedFallbackListener(downloadListener),
                downloadListener)
    }

    /** 切换当前任务，下载新的 keynote 资源 id 集合. */
    @JvmStatic
    @JvmOverloads
    fun switchWork(resourceIdSet: List<String>,
                   retryType: CombinedKeynoteDownloadTask.RetryType? = null) {
        if (retryType != null) {
            retryCount++
        } else {
            retryCount = 0
        }
        TagLogger.info("switchWork: episodeId=${currentSession?.episodeId}")

        // Only split tasks are cancelled here; the combined queue is left as it is.
        DownloadManager2.cancelAll(splitQueue)
        this.pendingResourceIds = resourceIdSet
        currentSession?.let {
            // One combined task covers the whole episode. The resource ids are used only if it
            // falls back to split downloads.
            DownloadManager2.enqueue(CombinedKeynoteTask(
                    KeynoteResource(it.episodeId, listener = it.downloadListenerCombinedKeynote),
                    DownloadPriority.HIGH,
                    retryType))
        }
    }

    /**
     * Builds one HIGH-priority split task per pending id. Nothing is queued when there is no
     * session or no pending list.
     */
    private fun enqueueSplitResources() {
        currentSession?.let {
            val splitTasks = pendingResourceIds?.map { resId ->
                SplitKeynoteTask(KeynoteResource(it.episodeId, resId, it.downloadListenerSplitKeynote), DownloadPriority.HIGH)
            }
            splitTasks?.let { DownloadManager2.enqueueAll(it) }
        }
    }

    /** 提高 resourceId 资源的下载优先级 */
    @JvmStatic
    fun downloadNow(resourceId: String) {
        TagLogger.info("downloadNow: $resourceId")
        currentSession?.let {
            DownloadManager2.cancel(SplitKeynoteTask(KeynoteResource(it.episodeId, resourceId, it.downloadListenerSplitKeynote),
                    DownloadPriority.IMMEDIATELY))
        }
    }

    @JvmStatic
    fun stop() {
        DownloadManager2.cancelAll(combinedQueue)
        DownloadManager2.cancelAll(splitQueue)
        currentSession = null
    }

    @JvmStatic
    fun getLocalPath(episodeId: Int, filename: String): String? {
        // Starts from the default replay cache. An active session overrides it with its own
        // storage, which differs for solution episodes.
        var localPath = ReplayCache.getDefault().getCacheFilePath(episodeId, filename)
        currentSession?.let {
            localPath = it.storage.getCacheFilePath(episodeId, filename)
        }
        // A path counts as present if the file exists or converted pages exist for it. Otherwise
        // the storage helper's path is used, or the cache path when the helper or its result is
        // null.
        return if (FileUtils2.fileExists(localPath) || KeynoteImageConverter.pageExists(localPath)) {
            localPath
        } else {
            KeynoteStorageHelper.getInstance()?.getResourcePath(filename) ?: localPath
        }
    }

    private class SplitKeynoteTask(resource: KeynoteResource,
                                   priority: DownloadPriority) : KeynoteDownloadTask(resource, priority, splitQueue) {
        override fun isStatsEnabled() = true

        override fun resolveTargetPath(resourceId: String): String? = getLocalPath(resType, resourceId)
    }

    private class CombinedKeynoteTask(resource: KeynoteResource,
                                      priority: DownloadPriority,
                                      retryType: CombinedKeynoteDownloadTask.RetryType?) : CombinedKeynoteDownloadTask(resource, priority, combinedQueue,
            retryType) {
        override fun isStatsEnabled() = true

        override fun resolveTargetPath(resourceId: String): String? = getLocalPath(resType, resourceId)
    }

    /**
     * Forwards every callback except onFailure unchanged. Failures turn into a split fallback or a
     * retry instead of reaching the caller.
     */
    private class CombinedFallbackListener(private val delegate: KeynoteDownloadTask.DownloadListener2)
        : KeynoteDownloadTask.DownloadListener2 {
        override fun onFailure(episodeId: Int,
                               resourceId: String?,
                               target: String?,
                               error: DownloadTaskError,
                               isFromCombinedPdfProcedure: Boolean) {
            // 合并的 PDF 不存在时，降级为逐个下载拆分的资源
            if (error.errorType == LiveAndroid.ErrorType.noResourceError) {
                // Example: a noResourceError on the combined PDF logs once and queues every
                // pending id as a split task, leaving retryCount untouched.
                logger.putField("episodeId", episodeId)
                        .putField("resourceId", resourceId)
                        .warn("combinedPdfDowngradeToSplit")
                enqueueSplitResources()
            } else {
                retryAfterError(episodeId, resourceId, error.errorType)
            }
        }

        override fun onProgress(currentSize: Long, totalSize: Long, done: Boolean, isFromCombinedPdfProcedure: Boolean) {
            delegate.onProgress(currentSize, totalSize, done, isFromCombinedPdfProcedure)
        }

        override fun onSuccess(episodeId: Int, resourceId: String?, target: String?, isFromCombinedPdfProcedure: Boolean) {
            delegate.onSuccess(episodeId, resourceId, target, isFromCombinedPdfProcedure)
        }

        override fun onDownloadStart(episodeId: Int, resourceId: String, isFromCombinedPdfProcedure: Boolean) {
            delegate.onDownloadStart(episodeId, resourceId, isFromCombinedPdfProcedure)
        }

        override fun onDownloadSuccess(episodeId: Int, resourceId: String, isFromCombinedPdfProcedure: Boolean) {
            delegate.onDownloadSuccess(episodeId, resourceId, isFromCombinedPdfProcedure)
        }
    }

    private fun retryAfterError(episodeId: Int, resourceId: String?, errorType: LiveAndroid.ErrorType) {
        // A null list means switchWork never ran, so there is nothing to retry.
        val resourceIds = pendingResourceIds ?: return
        // Example: the first three failures retry and raise the count to 3. A fourth failure
        // resets it to 0 and stops without telling the caller.
        if (retryCount >= 3) {
            retryCount = 0
            return
        }
        // A conversion failure retries only the PDF conversion; any other error retries the full
        // download.
        val type = if (errorType == LiveAndroid.ErrorType.pdfConvertError) {
            CombinedKeynoteDownloadTask.RetryType.PDF_CONVERT_ONLY
        } else {
            CombinedKeynoteDownloadTask.RetryType.FULL
        }
        logger.putField("episodeId", episodeId)
                .putField("resourceId", resourceId)
                .putField("retryType", type)
                .putField("retryCount", retryCount)
                .warn("combinedPdfRetry")
        switchWork(resourceIds, type)
    }

    private data class Session(val episodeId: Int,
                               val category: EpisodeCategory,
                               val downloadListenerCombinedKeynote: KeynoteDownloadTask.DownloadListener2,
                               val downloadListenerSplitKeynote: KeynoteDownloadTask.DownloadListener2) {
        /**
         * Solution episodes get their paths from ReplayCache.getInstance, all others from the
         * default cache.
         */
        val storage = if (category == EpisodeCategory.solution) {
            ReplayCache.getInstance()
        } else {
            ReplayCache.getDefault()
        }
    }
}
