/*
 * Downloads web app bundles page by page while tracking a current page index. Each task reports to
 * a shared callback, and a checker compares each task with the current page's box. When that box
 * succeeds, or fails and is skipped, the downloader searches on an IO thread from the current page
 * upward. It enqueues the first box that still has a bundle not unzipped.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadReporter
import com.vallenix.tutor.live.download.WebAppDownloadException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebAppPageDownloader(
        private val webAppDir: String,
        originList: List<WebAppBundleList>,
        private val downloadPriority: DownloadPriority,
        private val listener: WebAppDownloadCallback?,
        private val downloadPageIndicator: DownloadPageIndicator,
        private val pageId2WebAppBox: Map<Int, WebAppBox>
) : WebAppDownloader(originList) {
    private var currentPageIndex: Int = 0

    /**
     * Sorted by ascending key so tailMap can walk pages upward from the current one.
     */
    private val sortedPageId2WebAppBox by lazy { pageId2WebAppBox.toSortedMap() }

    override val priority: DownloadPriority get() = downloadPriority

    override fun createTask(webAppBundles: WebAppBundleList): WebAppResource {
        val webAppResource = WebAppResource(webAppDir, webAppBundles, resourceCallback, DownloadReporter)
        webAppResource.listener = pageChecker
        return webAppResource
    }

    override fun enqueueResource(resource: WebAppBundleList) {
        // The indicator's value replaces any index set earlier.
        currentPageIndex = downloadPageIndicator.getPageIndex()
        super.enqueueResource(resource)
    }

    fun setCurrentPageIndex(currentPageIndex: Int) {
        this.currentPageIndex = currentPageIndex
    }

    fun getCurrentPageIndex(): Int = currentPageIndex

    private val resourceCallback = object : WebAppDownloadCallback {

        override fun onSuccess(webAppResource: WebAppResource) {
            listener?.onSuccess(webAppResource)
            // Only the current page's own box moves the index; other successes are just forwarded.
            if (webAppResource.realResource == pageId2WebAppBox[currentPageIndex]) {
                advanceToAvailablePage()
            }
        }

        override fun onProgress(current: Long, total: Long, completed: Boolean) {
            listener?.onProgress(current, total, completed)
        }

        override fun onFailure(webAppResource: WebAppResource, exception: WebAppDownloadException) {
            listener?.onFailure(webAppResource, exception)
            if (webAppResource.realResource == pageId2WebAppBox[currentPageIndex]) {
                // Skips the failed page, so if page 2 fails the search starts at 3.
                setCurrentPageIndex(currentPageIndex + 1)
                advanceToAvailablePage()
            }
        }
    }

    private val pageChecker = object : CurrentPageChecker {
        override fun isCurrentPageWebAppBundles(webAppBundles: WebAppBundleList): Boolean {
            return webAppBundles == pageId2WebAppBox[currentPageIndex]
        }
    }

    // Moves on to the first page from the current one whose bundles are not all available yet
    private fun advanceToAvailablePage() {
        launch() {
            val checkingPageIndex = currentPageIndex
            val pair = withContext(Dispatchers.IO) {
                // tailMap includes the current key, so an incomplete current page is picked again.
                sortedPageId2WebAppBox.tailMap(currentPageIndex)?.forEach { (index, box) ->
                    var isUnavailableBox = false
                    // Every bundle is checked, even after one fails.
                    for (bundle in box.webAppBundles) {
                        val success = WebAppBundle.checkUnzipDirExists(bundle, webAppDir, true)
                        if (!success) {
                            isUnavailableBox = true
                        }
                    }
                    if (isUnavailableBox) {
                        return@withContext Pair(index, box)
                    }
                }
                null
            }
            // Drops the result if the index changed during the check, for example through a new
            // enqueueResource.
            if (checkingPageIndex == currentPageIndex && pair != null) {
                setCurrentPageIndex(pair.first)
                // Calls the parent directly so the override does not reset the index from the
                // indicator.
                super.enqueueResource(pair.second)
            }
        }
    }
}
