package com.bramenia.tutor.module.webview.webpack

import android.os.Bundle
import android.view.View
import com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment
import java.io.File

class ZipBrowserFragment : CommonBrowserFragment() {

    private val webPack: WebPack by lazy {
        (arguments?.get(ARG_WEB_PACK) as? WebPack) ?: WebPack()
    }

    private val webResourceLoadListener: WebPackResourceLoadListener by lazy {
        object : WebPackResourceLoadListener {
            override fun onFileReady(resourceDir: File) {
                dismissStatusDialog()
                resourcesLoaded = true
                var query = webPack.query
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

    private var resourcesLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleNavigation.setTitle(webPack.title)
        browser.settings.allowFileAccessFromFileURLs = true
        browser.settings.allowUniversalAccessFromFileURLs = true
    }

    override fun initLoad() {
        if (resourcesLoaded) {
            super.initLoad()
        } else {
            loadResources()
        }
    }

    private fun loadResources() {
        showStatusDialog(null)
        WebPackManager.getResource(webPack, webResourceLoadListener)
    }

    private fun decorateQuery(query: String): String {
        var result = query
        if (isRebuild()) {
            result += "&rebuild=true"
        }
        return result
    }

    companion object {

        private val TAG = ZipBrowserFragment::class.java.simpleName
        private val ARG_WEB_PACK = TAG + ".ARG_WEB_PACK"

        fun createZipBundle(webPack: WebPack): Bundle {
            return BaseBrowserFragment.createOrAppendBundle(null).apply {
                putSerializable(ARG_WEB_PACK, webPack)
            }
        }
    }
}
