/*
 * Holds the state shared by one offline replay download: the episode and its ids, the slim flag,
 * the callback to the owning task, and nullable slots for fetched replay metadata. Each download
 * unit is built with this helper, so they all see the same slots, storage location and cancel
 * check. The companion supplies the error plumbing: Retrofit responses and file writes become
 * DownloadErrorException, which ReplayOfflineDownloadTask.runDownloads catches and reports.
 */
package com.vallenix.tutor.live.replay

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.data.course.Episode
import com.vallenix.tutor.live.common.data.course.EpisodeCategory
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo
import com.vallenix.tutor.live.common.data.episode.ReplayConfig
import com.vallenix.tutor.live.common.data.episode.ReplayInfo
import com.vallenix.tutor.live.common.util.FileUtils
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.ReplayCache
import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import java.io.File
import java.io.IOException
import retrofit2.Response

class ReplayDownloadHelper(
        val episode: Episode,
        val slim: Boolean,
        val taskInterface: DownloadTaskCallback<*, Long, Boolean>
) {
    /**
     * These slots start null; offlineSize and saveDataVersion treat a null slot as nothing to
     * report rather than failing.
     */
    var replayInfo : ReplayInfo? = null
    var episodeReplayInfo: EpisodeReplayInfo? = null
    var webAppBundles: List<WebAppBundle>? = null
    var replayConfig: ReplayConfig? = null
    var roomResources: List<RoomResource>? = null
    val episodeId: Int = episode.id
    val teamId: Int = episode.teamId
    val category: EpisodeCategory = EpisodeCategory.fromValue(episode.category)

    /**
     * Lazy, so the cache is chosen on first use: the solution category uses
     * ReplayCache.getInstance(), every other category ReplayCache.getDefault().
     */
    val storageHelper by lazy {
        if (category == EpisodeCategory.solution) ReplayCache.getInstance() else ReplayCache.getDefault()
    }

    /**
     * Expected size of the offline copy, used as the progress total: slimOfflineSize when slim is
     * true, otherwise offlineSize widened to Long, and 0 while replayInfo is null.
     */
    val offlineSize: Long
        get() {
            val replayInfo = this.replayInfo ?: return 0L
            return if (slim) replayInfo.slimOfflineSize else replayInfo.offlineSize.toLong()
        }
    val failLog = FrogLoggerFactory.getLogger("replayFailed")
    val debugLog: IDebugLog = FrogLog.createLog("replayOfflineDownloadTask")

    /**
     * Writes dataVersion as decimal text to the path from storageHelper, returning without writing
     * when episodeReplayInfo or its dataVersion is null; a DownloadErrorException from the write
     * is only logged, so it does not fail the download.
     */
    fun saveDataVersion() {
        val dataVersion = this.episodeReplayInfo?.dataVersion ?: return
        val dataVersionPath = storageHelper.getDataVersionPath(episodeId)
        try {
            writeFileAtomically(dataVersionPath, dataVersion.toString().toByteArray())
        } catch (e: ReplayOfflineDownloadTask.DownloadErrorException) {
            debugLog.info("saveDataVersionFileFail", e)
        }
    }

    /**
     * Turns the owning task's cancel flag into a thrown taskCancelled error, so a caller checking
     * between steps unwinds into the DownloadErrorException catch in runDownloads.
     */
    @Throws(ReplayOfflineDownloadTask.DownloadErrorException::class)
    fun throwIfCancelled() {
        if (taskInterface.isCancelled()) {
            throw createError(LiveAndroid.ErrorType.taskCancelled, "downloadTaskCancelled")
        }
    }

    companion object {
        @Throws(ReplayOfflineDownloadTask.DownloadErrorException::class)
        @JvmStatic
        fun <T> parseResponse(response: Response<T>, tag: String): T {
            if (!response.isSuccessful) {
                throw createError(LiveAndroid.ErrorType.networkError, tag + ":ResponseCode: " + response.code())
            }
            return response.body()?: throw createError(LiveAndroid.ErrorType.networkError, "$tag:parseError")
        }

        @Throws(ReplayOfflineDownloadTask.DownloadErrorException::class)
        @JvmStatic
        fun writeFileAtomically(finalPath: String?, content: ByteArray?) {
            val finalFile = File(finalPath).apply { delete() }
            val tmpFile = File("$finalPath.offline.tmp")
            tmpFile.parentFile?.let {
                if (!it.exists() && !it.mkdirs()) {
                    throw createError(LiveAndroid.ErrorType.fileOpsError, "mkDirsFail:$finalPath")
                }
            }
            try {
                FileUtils.writeBytes(tmpFile, content)
            } catch (e : IOException) {
                throw createError(LiveAndroid.ErrorType.fileOpsError, e.message)
            }
            if(!tmpFile.renameTo(finalFile)) {
                throw createError(LiveAndroid.ErrorType.fileOpsError, "renameFail:$finalPath")
            }
        }

        @JvmStatic
        fun createError(errorType: LiveAndroid.ErrorType, msg: String?)
                : ReplayOfflineDownloadTask.DownloadErrorException
                = ReplayOfflineDownloadTask.DownloadErrorException.create(ReplayOfflineDownloadTask.Error(errorType, msg))
    }
}
