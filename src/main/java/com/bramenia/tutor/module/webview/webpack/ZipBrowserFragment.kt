/*
 * Shows a web pack in the browser: on first load it asks WebPackManager for the pack's resources
 * behind a status dialog, then loads the unzipped index.html with the pack's query appended. If
 * the pack cannot be obtained, it falls back to the page's remote url, or to a network error when
 * there is none. Setting resourcesLoaded sends later loadInitData calls to the parent's loading,
 * and a page restored from saved state adds rebuild=true to the query.
 */
package com.bramenia.tutor.module.webview.webpack

import android.os.Bundle
import android.view.View
import com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment
import java.io.File

class ZipBrowserFragment : CommonBrowserFragment() {

    /**
     * A missing or wrong-typed argument yields a default WebPack rather than null.
     */
    private val webPack: WebPack by lazy {
        (arguments?.get(ARG_WEB_PACK) as? WebPack) ?: WebPack()
    }

    private val webResourceLoadListener: WebPackResourceLoadListener by lazy {
        object : WebPackResourceLoadListener {
            override fun onFileReady(resourceDir: File) {
                dismissStatusDialog()
                resourcesLoaded = true
                var query = webPack.query
                // Ensures a single leading question mark, e.g. "a=1" becomes "?a=1", and an empty
                // query becomes "?".
                if (!query.startsWith("?")) {
                    query = "?$query"
                }
                query = decorateQuery(query)
                loadUrl("file:///${resourceDir.absolutePath}/index.html$query")
            }

            override fun onFailed(errorMsg: String) {
                dismissStatusDialog()
                loadRemoteUrl()
            }
        }
    }

    /**
     * Set before any URL is loaded, so later loadInitData calls skip the pack lookup.
     */
    private var resourcesLoaded = false

    /** Whether this page was made again from saved state (the page then reloads its own state). */
    private var rebuilt = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rebuilt = savedInstanceState != null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleNavigation.setTitle(webPack.title)
        browser.settings.allowFileAccessFromFileURLs = true
        browser.settings.allowUniversalAccessFromFileURLs = true
    }

    override fun loadInitData() {
        if (resourcesLoaded) {
            super.loadInitData()
        } else {
            loadResources()
        }
    }

    private fun loadResources() {
        showStatusDialog(null)
        WebPackManager.getResource(webPack, webResourceLoadListener)
    }

    private fun isRebuild(): Boolean = rebuilt

    /**
     * The pack could not be had: the page's own address (the "url" argument) is loaded instead,
     * or the network error shown when there is none.
     */
    private fun loadRemoteUrl() {
        if (arguments?.getString("url").isNullOrEmpty()) {
            showNetworkError()
        } else {
            resourcesLoaded = true
            super.loadInitData()
        }
    }

    private fun decorateQuery(query: String): String {
        var result = query
        if (isRebuild()) {
            // Example: "?a=1" becomes "?a=1&rebuild=true" on a restored page.
            result += "&rebuild=true"
        }
        return result
    }

    companion object {

        private val TAG = ZipBrowserFragment::class.java.simpleName
        private val ARG_WEB_PACK = TAG + ".ARG_WEB_PACK"

        /**
         * Builds the parent's argument bundle and adds the pack, which the webPack property reads
         * back.
         */
        fun createZipBundle(webPack: WebPack): Bundle {
            return BaseBrowserFragment.createOrAppendBundle(null).apply {
                putSerializable(ARG_WEB_PACK, webPack)
            }
        }
    }
}
