/*
 * Downloads and unpacks web app bundles through a high-priority WebAppDownload, then hands each
 * caller a local URL carrying user, device and product query parameters. loadWebApp stores a
 * success and error callback pair keyed by box. When resources are already present, success fires
 * at once; otherwise the unzip-success, unzip-fail or download-fail hook looks up the pair,
 * invokes one side and removes the entry. Each hook first runs the base presenter's handling.
 */
package com.vallenix.tutor.live.jsinterface.plugin.util

import android.os.Build
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppDownload
import com.vallenix.tutor.live.download.webapp.WebAppDownloadCallback
import com.vallenix.tutor.live.download.webapp.WebAppDownloader
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.log.WebAppScene
import com.vallenix.tutor.live.mvp.BaseView
import com.vallenix.tutor.live.mvp.BaseWebAppPresenter
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.android.mediator.ServiceLocator
import kotlin.Pair
import kotlin.Unit

open class WebAppSdkPresenter : BaseWebAppPresenter<BaseView>() {

    override val webAppScene: WebAppScene = WebAppScene.OUTROOM
    
    /**
     * Records download and unzip failures with the box and error details under this event path.
     */
    private val debugLog: IDebugLog = FrogLog.createLog("event/WebAppSdk")

    /**
     * Built once on first use and reused for the presenter's lifetime, e.g.
     * "userId=…&platform=android_33&model=…", so later changes to the user or role are not picked
     * up.
     */
    private val urlParam by lazy {
        StringBuilder().apply {
            append("userId=${ServiceLocator.getUserService().userId}")
            append("&platform=android_${Build.VERSION.SDK_INT}")
            append("&model=${DeviceUtil.getModel()}")
            append("&productId=${ProductType.tutor.productId}")
            append("&userRole=${UserRoleResolver.getUserRole()}")
            append("&hostProductId=${AppInfoHelper.getProductId()}")
        }
    }

    /**
     * Keyed by box, so a second loadWebApp for the same box before completion replaces the first
     * pair and only the latest callbacks fire.
     */
    private val pendingCallbacks = mutableMapOf<WebAppBox, Pair<(String) -> Unit, (String) -> Unit>>()

    override fun createWebAppDownloadAdaptor(downloadList: List<WebAppInfo2>, listener: WebAppDownloadCallback): WebAppDownloader = WebAppDownload("webapp", downloadList, DownloadPriority.HIGH, listener)

    override val viewClass: Class<BaseView> = BaseView::class.java

    override fun onDownloadFail(webAppBox: WebAppInfo2, exception: WebAppDownloadException) {
        super.onDownloadFail(webAppBox, exception)

        debugLog.putField("webAppBox", webAppBox.toString())
                .putField("exceptionType", exception.errorType.name)
                .info("downloadWebAppSdkFail")
        // The error text is "downloadFail,reason:" plus the exception message, giving
        // "downloadFail,reason:null" when there is no message; removing the entry stops any second
        // notification.
        pendingCallbacks[webAppBox as WebAppBox]?.second?.invoke("downloadFail,reason:" + exception.message)
        pendingCallbacks.remove(webAppBox)
    }

    override fun onUnzipFail(webAppBox: WebAppInfo2, e: Throwable) {
        super.onUnzipFail(webAppBox, e)

        debugLog.putField("webAppBox", webAppBox.toString())
                .putField("message", e.message)
                .info("unzipWebAppSdkFail")
        // Same pattern as a download failure but prefixed "unzipFail,reason:".
        pendingCallbacks[webAppBox as WebAppBox]?.second?.invoke("unzipFail,reason:" + e.message)
        pendingCallbacks.remove(webAppBox)
    }

    override fun onUnzipSuccess(webAppBox: WebAppInfo2) {
        super.onUnzipSuccess(webAppBox)
        // Success receives the URL from buildUrl, resolved only after unpacking.
        pendingCallbacks[webAppBox as WebAppBox]?.first?.invoke(webAppBox.buildUrl())
        pendingCallbacks.remove(webAppBox)
    }

    fun loadWebApp(webAppBox: WebAppBox, successCallback: (String) -> Unit, errorCallback: (String) -> Unit) {
        pendingCallbacks[webAppBox] = successCallback to errorCallback
        // When ensureWebAppResource returns true the URL is delivered synchronously and the entry
        // dropped; otherwise it waits for a hook.
        if (ensureWebAppResource(webAppBox)) {
            successCallback(webAppBox.buildUrl())
            pendingCallbacks.remove(webAppBox)
        }
    }

    /**
     * Prefers the preload URL, falling back to the plain load URL when reuse is unsupported or no
     * preload URL exists.
     */
    private fun WebAppBox.buildUrl(): String {
        var url = getLocalPreloadUrl(webAppDirName, urlParam)
        if (!isReuseSupported || url == null) {
            url = getLocalLoadUrl(webAppDirName, urlParam)
        }
        return url
    }
}
