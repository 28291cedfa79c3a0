/*
 * Keeps an on-disk copy of the user's replay marks and their images so replays can show marks
 * offline. The public entry points queue work on one lazily created single-thread executor, so add
 * and sync tasks run in the order they were submitted and never write the mark list at the same
 * time. Both tasks fetch the full mark list again from MarkApi and overwrite the cached JSON
 * instead of editing it locally. Reading falls back to a second cache path when the user list is
 * absent. Network and file errors are swallowed, which leaves the previous cache in place.
 */
package com.vallenix.tutor.live.module.mark

import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.data.mark.UserReplayMarkInfo
import com.vallenix.tutor.live.helper.ReplayCache
import com.vallenix.tutor.live.network.api.MarkApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StringUtils
import com.bramenia.android.oss.OssUploader
import com.bramenia.android.oss.TutorImageOSS
import java.util.concurrent.Executor
import java.util.concurrent.Executors

internal object OfflineReplayMarkManager {

    private val replayMarkOfflineTaskExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Prefers the user mark list file and falls back to the replay mark list path; returns null
     * when neither can be read, and otherwise the JSON decoded as a list.
     */
    @JvmStatic
    fun getOfflineMarks(episodeId: Int): List<UserReplayMarkInfo>? {
        var bytes = ReplayCache.getDefault().readCacheBytes(ReplayCache.getDefault().getUserReplayMarkListPath(episodeId))
        if (bytes == null) {
            bytes = ReplayCache.getDefault().readCacheBytes(ReplayCache.getDefault().getReplayMarkListPath(episodeId))
        }
        if (bytes != null) {
            // Kotlin's String(ByteArray) decodes UTF-8, which matches toByteArray in
            // saveOfflineMarks.
            val info = String(bytes)
            return GsonHelper.fromJson2(info, object : TypeToken<List<UserReplayMarkInfo>>() {

            }.type) as List<UserReplayMarkInfo>?
        }
        return null
    }

    private fun saveOfflineMarks(episodeId: Int, marks: List<UserReplayMarkInfo>?) {
        // A null list, which is what a failed fetch produces, skips the write so the existing
        // cache survives.
        if (marks == null) {
            return
        }

        val path = ReplayCache.getDefault().getUserReplayMarkListPath(episodeId)
        try {
            val json = GsonHelper.toJson2(marks)
            ReplayDownloadHelper.writeFileAtomically(path, json.toByteArray())
        } catch (ignored: Exception) {

        }
    }

    private fun addMarkInfo2Offline(episodeId: Int, mark: UserReplayMarkInfo?) {
        if (mark == null) {
            return
        }

        // The server list is fetched instead of adding mark locally, so the cache mirrors the
        // server; mark supplies only its imageId.
        var marks: List<UserReplayMarkInfo>? = null
        try {
            val api = MarkApi()
            val response = api.getUserMarks2(episodeId).execute()
            marks = ReplayDownloadHelper.parseResponse(response, "addMarkInfo2Offline")
        } catch (ignored: Exception) {
        }

        if (StringUtils.isNotBlank(mark.imageId)) {
            // The image is downloaded even when the list fetch failed.
            downloadMarkImage(episodeId, mark.imageId)
        }

        saveOfflineMarks(episodeId, marks)
    }

    private fun downloadMarkImage(episodeId: Int, imageId: String) {
        try {
            // Requests the resized image URL with arguments 0 and 108dp converted to pixels, then
            // stores the body under a path keyed by episode and image id.
            val call = OssUploader.requireInstance().downloadResource(TutorImageOSS.getResizedUrl(imageId, 0, ScreenUtils.dp2px(108f)))
            val response = call.execute()
            val body = ReplayDownloadHelper.parseResponse(response, "addMarkImage2Offline")
            val path = ReplayCache.getDefault().getReplayMarkImagePath(episodeId, imageId)
            ReplayDownloadHelper.writeFileAtomically(path, body.bytes())
        } catch (ignored: Exception) {

        }
    }

    private fun syncOfflineMarks(episodeId: Int, imageIds: Array<String>) {
        var marks: List<UserReplayMarkInfo>? = null
        try {
            val api = MarkApi()
            val response = api.getUserMarks2(episodeId).execute()
            marks = ReplayDownloadHelper.parseResponse(response, "addMarkInfo2Offline")
        } catch (ignored: Exception) {
        }

        // The list is saved first; the image deletions below run even when the fetch failed and
        // nothing was saved.
        saveOfflineMarks(episodeId, marks)

        // delete redundant image files
        imageIds.filter { StringUtils.isNotBlank(it) }
                .forEach { FileUtils2.deletePath(ReplayCache.getDefault().getReplayMarkImagePath(episodeId, it)) }
    }

    /**
     * save the marks and the mark image for offline replay
     *
     * @param replayMarkInfo     user mark info
     */
    @JvmStatic
    fun addMarkInfoAsync(episodeId: Int, replayMarkInfo: UserReplayMarkInfo) {
        replayMarkOfflineTaskExecutor.execute { OfflineReplayMarkManager.addMarkInfo2Offline(episodeId, replayMarkInfo) }
    }

    /**
     * sync marks to offline and delete the given mark images
     */
    @JvmStatic
    fun syncMarkImagesAsync(episodeId: Int, markIds: LongArray?, imageIds: Array<String>?) {
        // markIds is only checked here: it must be non-empty and the same length as imageIds, or
        // the call returns without doing anything; only imageIds reach the task.
        if (markIds == null || markIds.isEmpty() || imageIds == null) {
            return
        }
        if (markIds.size != imageIds.size) {
            return
        }
        replayMarkOfflineTaskExecutor.execute { OfflineReplayMarkManager.syncOfflineMarks(episodeId, imageIds) }
    }
}
