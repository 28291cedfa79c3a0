package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadReporter

/**
 * Builds each WebAppResource with this downloader's directory, callback and the shared
 * DownloadReporter.
 */
public class WebAppDownload(private val webAppDir:String, originList: List<WebAppBundleList>, private val downloadPriority: DownloadPriority,private val callback:WebAppDownloadCallback?) :WebAppDownloader(originList) {

    override fun getPriority(): DownloadPriority = downloadPriority

    public var listener:CurrentPageChecker?=null

    override fun WebAppBundleList.asWebAppResource(): WebAppResource {
        val resource=WebAppResource(webAppDir,this,callback,DownloadReporter.instance)
        // Copies the checker present at conversion time; setting listener later does not reach
        // resources already built.
        resource.listener=listener
        return resource
    }

}
