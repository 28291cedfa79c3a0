/*
 * Refreshes the cached region tree on an IO coroutine at most once per 24 hours. It reads the last
 * refresh time, clears the file at the region tree path and reuses that path as the download
 * target, asks the repo for a download URL, and downloads the file. It then parses the file, sorts
 * its provinces and saves them as JSON through the repo. The refresh time is written only after
 * that save succeeds, so any failed step leaves the old time and a later call tries again.
 */
package com.bramenia.tutor.module.address

import com.bramenia.android.common.util.FileUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.api.retrofit.download.DownloadListener2
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.address.region.getRegionTreeFile
import com.bramenia.tutor.module.address.region.loadRegionTree
import com.bramenia.tutor.module.address.region.sortProvinces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object RegionTreeManager {

    /**
     * Volatile so that a write made on the IO thread is seen by readers on other threads.
     */
    @Volatile
    var isRefreshing = false

    private val regionTreeRepo by lazy { RegionTreeRepo() }

    @JvmStatic
    fun refreshRegionTree() {
        // 24小时刷新一次
        GlobalScope.launch(Dispatchers.IO) {
            val lastRefreshTime = regionTreeRepo.getLastRefreshTime()
            // 24 * 60 * 60 * 1000 = 86,400,000 ms; with the repo's default of -1 when no time is
            // stored, the first call always passes this check.
            if (TimeUtils.currentTimeMillis() - lastRefreshTime > 24 * 60 * 60 * 1000L) {
                // The flag covers only the fetch-and-apply step and is cleared even if that
                // step throws.
                isRefreshing = true
                try {
                    fetchRegionTreeFile()?.let {
                        applyRegionTree(it)
                    }
                } catch (e: Exception) {
                    // The refresh time is not recorded, so the next call retries.
                } finally {
                    isRefreshing = false
                }
            }
        }
    }

    /**
     * Yields null when there is no region tree path, when the URL is blank or unavailable, or when
     * the download fails.
     */
    private suspend fun fetchRegionTreeFile(): File? =
        getRegionTreeFile()?.apply {
            FileUtils.delete(this)
        }?.let { cachePath ->
            val downloadUrl = try {
                // API errors become an empty string, which the blank check below turns into a null
                // result.
                regionTreeRepo.fetchRegionTreeFileUrl()
            } catch (e: TutorApiException) {
                LogEvent.create("debug/regionTree/fetchUrlApiError")
                    .put("errorCode", e.code)
                    .put("errorMessage", e.message)
                    .send()
                ""
            }

            if (downloadUrl.isBlank()) {
                null
            } else {
                // Bridges the callback-style download into this suspend function, and the caller's
                // coroutine resumes on onSuccess or onFailure.
                suspendCoroutine<File?> { cont ->
                    regionTreeRepo.downloadRegionTree(downloadUrl, cachePath.absolutePath, object : DownloadListener2 {
                        override fun onProgress(readLength: Long, totalLength: Long) {

                        }

                        override fun onSuccess(file: File) {
                            cont.resume(file)
                        }

                        override fun onFailure() {
                            LogEvent.create("debug/region/downloadRegionFail").send()
                            cont.resume(null)
                        }
                    })
                }
            }
        }

    /**
     * A file that loadRegionTree cannot turn into a tree is deleted, and nothing is cached.
     */
    private fun applyRegionTree(file: File) {
        val tree = loadRegionTree(file)
        if (tree == null) {
            FileUtils.delete(file)
            return
        }
        val provinces = sortProvinces(tree.children)

        // 缓存json之后才更新last refresh time
        if (regionTreeRepo.cacheRegionTree(provinces)) {
            regionTreeRepo.setLastRefreshTime(TimeUtils.currentTimeMillis())
        }
    }

}
