/*
 * Sets up a WebAppDownloader with a fixed priority and turns each bundle list into a
 * WebAppResource that shares the web app directory, the callback and DownloadReporter.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadReporter

public class WebAppDownload(private val webAppDir:String, originList: List<WebAppBundleList>, private val downloadPriority: DownloadPriority,private val callback:WebAppDownloadCallback?) :WebAppDownloader(originList) {

    override val priority: DownloadPriority get() = downloadPriority

    public var listener:CurrentPageChecker?=null

    override fun createTask(list: WebAppBundleList): WebAppResource {
        val resource=WebAppResource(webAppDir,list,callback,DownloadReporter)
        // The listener is copied when the resource is created, so setting it later does not affect
        // resources already created.
        resource.listener=listener
        return resource
    }

}
