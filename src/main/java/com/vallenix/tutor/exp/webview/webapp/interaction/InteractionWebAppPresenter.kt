/*
 * Drives one interactive web app inside an exercise screen, from fetching its boxes to reporting
 * how the session ended. On attach it registers with EventBus and fetches homework or prestudy web
 * app boxes off the main thread, then hands them to preloading and downloading. attachWebAppData
 * picks the box to show, and loading then goes either straight to a URL or waits for the unzip
 * callback. currentWebApp, ready and loading are shared state that switchWebApp resets. Outcomes
 * reach stateCallback from the page callback, the failure paths and detach.
 */
package com.vallenix.tutor.exp.webview.webapp.interaction

import android.app.Activity
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import com.vallenix.tutor.exp.webview.api.WebAppInExerciseApi
import com.vallenix.tutor.exp.webview.data.ExpBizType
import com.vallenix.tutor.exp.webview.data.WebAppWrapperData
import com.vallenix.tutor.exp.webview.predownload.PredownloadWebApps
import com.vallenix.tutor.exp.webview.webapp.BaseExerciseWebAppPresenter
import com.vallenix.tutor.exp.webview.webapp.interaction.InteractionWebAppContract.InteractionView
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.jsinterface.plugin.LogEvent
import com.vallenix.tutor.live.jsinterface.plugin.util.UserRoleResolver
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.mvp.BaseView
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.events.QoeReporter
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InteractionWebAppPresenter(
    private val episodeId: Int,
    private val homeworkId: Int,
    private val lessonId: Int,
    private val webBizType: ExpBizType,
    activity: Activity,
) : BaseExerciseWebAppPresenter() {
    /**
     * Held weakly so the presenter does not keep the Activity alive; getActivity in bizCallback
     * may therefore return null.
     */
    private val activityRef = WeakReference<Activity?>(activity)
    // Receives 1 when the interaction finished, -1 on failure and 0 when closed before it was ready
    var stateCallback: ((Int) -> Unit)? = null
    var loadListener: PredownloadWebApps? = null

    /**
     * Lazy, so it is built the first time attachWebAppData passes it to v.onShare.
     */
    private val bizCallback by lazy {
        object : InteractionWebAppCallback {
            override fun getActivity(): Activity? {
                return activityRef.get()
            }

            override fun showInteraction() {
                // showInteraction maps to clearLocalFiles(null) and hideInteraction maps to
                // loadCurrentWebApp; the calls are wired crosswise to their names.
                clearLocalFiles(null)
            }

            override fun hideInteraction() {
                loadCurrentWebApp()
            }

            override fun onInteractionFinished() {
                // markWebAppReady runs first, so ready is true before the callback fires and a
                // later detach does not also report 0.
                markWebAppReady()
                stateCallback?.invoke(1)
            }

            override fun handleWebAppData(webLoadFailed: WebLifeCycleMessage) {
                log.putField("reason", webLoadFailed.getEventName().toString())
                        .info("interactionWebAppLoadFailed")
                v.onClose()
                // Passing currentWebApp keeps the same box current but resets ready and loading,
                // so detach will still report 0 after the -1 sent here.
                switchWebApp(currentWebApp)
                stateCallback?.invoke(-1)
            }
        }
    }

    private val browserCallback: ILiveBrowser.ChainedRenderGoneHandler =
            object : ILiveBrowser.ChainedRenderGoneHandler() {
                // Handles the WebView's render process dying: it logs the box, reports a crash
                // event and then clears the current box through switchWebApp(null).
                override fun handle(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                    log.putField("webAppBox", currentWebApp)
                            .info("renderProcessGone")
                    reportCrash()
                    switchWebApp(null)
                    return true
                }
            }

    /**
     * The box being shown. The download and unzip callbacks compare against it and ignore every
     * other box.
     */
    private var currentWebApp: WebAppInfo2? = null
    /**
     * Set only by markWebAppReady and cleared by switchWebApp; detach reads it to decide whether
     * to report 0.
     */
    private var ready: Boolean = false
    private var loading: Boolean = false

    private var loadId: Int = 0

    private val log = FrogLog.createLog("exercise/Interaction")

    override fun attach(view: BaseView) {
        attachView(view as InteractionView)
    }

    override fun getViewClass(): Class<InteractionView> {
        return InteractionView::class.java
    }

    fun attachView(view: InteractionView) {
        super.attach(view)
        EventBus.getDefault().register(this)
        // The fetch runs on Dispatchers.IO and the result is handled back in this scope. Usage
        // types other than homework and prestudy, or a TutorApiException, give null, and nothing
        // is then preloaded or downloaded.
        launch {
            val bizInfo =
                    withContext(Dispatchers.IO) {
                        try {
                            when (webBizType.browserUsageType) {
                                ExpBizType.ExpWebBrowserUsageType.EXP_USAGE_TYPE_HOMEWORK -> {
                                    WebAppInExerciseApi().getHomeworkWebAppBoxes(episodeId, homeworkId)
                                }

                                ExpBizType.ExpWebBrowserUsageType.EXP_USAGE_TYPE_PRESTUDY -> {
                                    WebAppInExerciseApi().getPrestudyWebAppBoxes(lessonId, episodeId)
                                }

                                else -> {
                                    null
                                }
                            }
                        } catch (e: TutorApiException) {
                            null
                        }
                    }
            if (bizInfo != null) {
                loadListener?.preloadBoxes(bizInfo, webAppDirName, episodeId)
                downloadWebApps(bizInfo)
            }
        }
    }

    override fun detach() {
        v.onCancel()
        super.detach()

        // Reports 0 only when the page never signalled ready, for example when the user leaves
        // while the box is still downloading.
        if (!ready) {
            stateCallback?.invoke(0)
        }
        // Once this is null, no box equals currentWebApp, so download or unzip results that arrive
        // after detach are ignored.
        currentWebApp = null
        EventBus.getDefault().unregister(this)
    }

    fun attachWebAppData(webAppWrapperData: WebAppWrapperData) {
        val data = webAppWrapperData.webApp
        val size = webAppWrapperData.displayRect

        // Read before the null check; getPreloadUrl returns null for a null box.
        val preloadUrl = getPreloadUrl(data)

        // A null box closes the interaction and reports 1, the same code as a finished
        // interaction.
        if (data == null) {
            v.onClose()
            switchWebApp(data)
            stateCallback?.invoke(1)
            log.warn("closeInteractionWebApp")
            return
        }
        // When the same box arrives again, the ready and loading flags are kept; a new box resets
        // them through switchWebApp.
        if (data != currentWebApp) {
            log.warn("recyclePreviousWebApp")
            switchWebApp(data)
        }

        v.onShare(preloadUrl, size, bizCallback)
        v.onRefresh()
        log.warn("startLoadInteractionWebApp")
        loadWebApp(data)
    }

    private fun getPreloadUrl(bizInfo: WebAppBox?): String? {
        return bizInfo?.preloadUrl
    }

    private fun loadWebApp(webAppBox: WebAppInfo2) {
        // If ensureWebAppResource returns false, nothing loads here; onUnzipSuccess loads the box
        // later if it is still current.
        if (ensureWebAppResource(webAppBox)) {
            loadWebAppUrl(webAppBox)
        }
    }

    private fun loadWebAppUrl(webAppBox: WebAppInfo2) {
        log.putField("webAppBox", webAppBox).warn("startLoadInteractionWebAppUrl")
        val localPreloadUrl = resolveLoadUrl(webAppBox)
        val preloadUrl = webAppBox.getFinalLoadUrl()
        val boxV2 = webAppBox as? WebAppBox
        // The reuse path needs every condition: a WebAppBox, reuse support, a non-null final URL,
        // and v.onFileSelected returning true. Because of short-circuiting, onFileSelected is
        // called only when the first three hold. In every other case the local URL from
        // resolveLoadUrl is loaded, and boxV2 may be null there.
        if (boxV2 != null &&
                        webAppBox.isReuseSupported &&
                        preloadUrl != null &&
                        v.onFileSelected(webAppBox)
        ) {
            loading = true
            v.onPageUpdated(loadId, preloadUrl, boxV2)
            v.onPageShown(loadId, boxV2)
        } else {
            v.onPageLoaded(localPreloadUrl, loadId, boxV2)
        }
    }

    private fun resolveLoadUrl(webAppBox: WebAppInfo2): String? {
        // Prefers the local preload URL and falls back to the local load URL. For example, when
        // reuse is supported but getLocalPreloadUrl returns null, the load URL is used.
        var url =
                webAppBox.getLocalPreloadUrl(webAppDirName, urlParam)
        if (!webAppBox.isReuseSupported || url == null) {
            url =
                    webAppBox.getLocalLoadUrl(
                            webAppDirName,
                            urlParam
                    )
        }
        return url
    }

    override fun onUnzipSuccess(webAppBox: WebAppInfo2) {
        super.onUnzipSuccess(webAppBox)
        // super runs first. Only the current box is then loaded, so a box that finishes unzipping
        // after the user switched away is not shown.
        if (currentWebApp == webAppBox) {
            loadWebApp(webAppBox)
        }
    }

    override fun onUnzipFail(webAppBox: WebAppInfo2, e: Throwable) {
        super.onUnzipFail(webAppBox, e)
        if (currentWebApp == webAppBox) {
            log.putField("webAppBox", webAppBox)
                    .putThrowable("throwable", e)
                    .info("unzipInteractionWebAppBoxFailed")
            v.onClose()
            // Failures keep the same box current and only reset its flags, then report -1.
            switchWebApp(webAppBox)
            stateCallback?.invoke(-1)
        }
    }

    override fun onDownloadFail(
            webAppBox: WebAppInfo2,
            exception: WebAppDownloadException
    ) {
        super.onDownloadFail(webAppBox, exception)
        if (currentWebApp == webAppBox) {
            log.putField("webAppBox", webAppBox)
                    .putThrowable("exception", exception)
                    .info("downloadInteractionWebAppBoxFailed")
            v.onClose()
            switchWebApp(webAppBox)
            stateCallback?.invoke(-1)
        }
    }

    private fun switchWebApp(webApp: WebAppInfo2?) {
        // fileState describes the outgoing box, so it must be computed before currentWebApp is
        // replaced. For example, leaving a reusable WebAppBox that onFileSelected accepts gives
        // onProgress(1); leaving null or a box without reuse support gives -1.
        var fileState = -1
        val current = currentWebApp
        if (current is WebAppBox &&
                        current.isReuseSupported &&
                        v.onFileSelected(current)
        ) {
            fileState = 1
        }
        v.onProgress(fileState)
        loading = false
        ready = false
        currentWebApp = webApp
    }

    private fun loadCurrentWebApp() {
        loading = true
        val current = currentWebApp
        // A box that is not a WebAppBox only sets loading to true. For a reusable box the final
        // URL is pushed with id 0 before the page is shown.
        if (current is WebAppBox) {
            if (current.isReuseSupported) {
                val finalLoadUrl = current.getFinalLoadUrl()
                if (finalLoadUrl != null) {
                    v.onPageUpdated(0, finalLoadUrl, current)
                }
            }
            v.onPageShown(loadId, current)
        }
    }

    private fun markWebAppReady() {
        log.putField("webAppBox", currentWebApp).warn("interactionWebAppReady")
        ready = true
        v.onClose()
    }

    @Subscribe
    fun onWebAppSubmitLogEvent(event: LogEvent) {
        // Adds episode and homework ids, then the current box's id and version when one is set,
        // then every extra carried by the event.
        val log = this.log.putField("episodeId", episodeId).putField("homeworkId", homeworkId)
        val current = currentWebApp
        if (current != null) {
            log.putField("webAppId", current.webAppId)
                    .putField("webAppVersion", current.webAppVersion)
        }
        for ((key, value) in event.logExtras) {
            log.putField(key, value)
        }
        // When errorLogLevel is true the event is written at info level, otherwise at warn level.
        if (event.errorLogLevel) {
            log.info(event.logPath)
        } else {
            log.warn(event.logPath)
        }
    }

    /**
     * Exposes the render-gone handler so a browser can chain it in.
     */
    fun getBrowserCallback(): ILiveBrowser.ChainedRenderGoneHandler {
        return browserCallback
    }

    private fun reportCrash() {
        // Only WebAppBox instances are reported, since the event needs webAppInstanceId; for any
        // other box or null it returns without sending anything.
        val webApp = currentWebApp as? WebAppBox ?: return
        QoeReporter.EventReporter
                .trackEnd(
                        "/event/outroom/webApp/crash",
                        mutableMapOf<String, String>(
                                "webAppId" to webApp.webAppId.toString(),
                                "webAppInstanceId" to webApp.webAppInstanceId.toString(),
                                "webAppVersion" to webApp.webAppVersion.toString(),
                                "episodeId" to episodeId.toString()
                        )
                )
    }

    /**
     * Built once, on first use, so the user id and user role in it are those current at the first
     * local URL lookup. It holds a query string with no leading separator, for example
     * "userId=…&platform=android_33&…&mode=outclass".
     */
    private val urlParam by lazy {
        StringBuilder()
                .append("userId=" + UserHelper.getCurrentUserId())
                .append("&platform=android_" + Build.VERSION.SDK_INT)
                .append("&model=" + DeviceUtil.getModel())
                .append("&productId=" + ProductType.tutor.productId)
                .append("&userRole=" + UserRoleResolver.getUserRole())
                .append("&mode=outclass")
    }
}
