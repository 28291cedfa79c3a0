/*
 * Hands out a new download listener on each call, and that listener passes a downloaded web app
 * back to the owning fragment. On success the fragment loads the box with the NOT_UNZIP state. On
 * failure it clears the zip cache before reporting the failed load. Progress events are dropped.
 */
package com.vallenix.tutor.exp.webview.fragment

import com.vallenix.tutor.live.download.DownloadException
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppDownloadListener
import com.vallenix.tutor.live.download.webapp.WebAppDownloadTask

/**
 * 加载网页
 */
internal class WebAppCallbackFactory(private val fragment: ExpStandardWebViewFragment) : () -> WebAppDownloadListener {
    override fun invoke(): WebAppDownloadListener {
        return WebAppLoadCallback()
    }

    inner class WebAppLoadCallback : WebAppDownloadListener {

        override fun onSuccess(webAppResource: WebAppDownloadTask) {
            with(fragment) {
                // The cast expects the task's web app to be a WebAppBox and throws
                // ClassCastException if it is not.
                loadWebApp(loadProtoWebState = ExpStandardWebViewFragment.LoadProtoWebState.NOT_UNZIP, webApp = (webAppResource.getWebApp() as WebAppBox))
            }
        }

        override fun onFailure(webAppResource: WebAppDownloadTask, exception: DownloadException) {
            fragment.clearZipCache()
            fragment.onLoadFailed()
        }

        override fun onProgress(currentSize: Long, totalSize: Long, done: Boolean) {
            // Ignore
        }
    }
}
