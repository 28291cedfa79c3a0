/*
 * Shows a little-teacher web app in one pooled browser inside the given container and keeps the
 * current box and browser as shared state. loadWebApp first obtains or keeps the browser, then
 * either fully loads a local URL or, when the box supports reuse and the page's JS is ready, sends
 * loadConfig and pageTurned messages instead. Browser callbacks are forwarded to the view model.
 * If the render process dies, the current box is loaded again. release returns the browser to the
 * pool, and destroy also tears the pool down.
 */
package com.bramenia.tutor.module.littleteacher.webapp

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.jsinterface.plugin.util.UserRoleResolver
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.vallenix.tutor.live.webview.WebAppBrowserViewPool
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.tutor.module.littleteacher.view.LittleTeacherWebBrowser
import com.bramenia.tutor.module.littleteacher.viewmodel.LittleTeacherWebAppViewModel
import java.lang.ref.WeakReference

class LittleTeacherWebAppViewManager(private val webBrowserContainer: ViewGroup,
                                     activity: Activity,
                                     viewModel: LittleTeacherWebAppViewModel,
                                     private val episodeId: Int,
                                     private val littleTeacherId: Long) {

    /**
     * Held weakly so the manager does not keep a finished activity alive.
     */
    private val activityRef = WeakReference<Activity>(activity)
    /**
     * Built lazily on the first createBrowser call, which is after every field below has been set.
     */
    private val webBrowserPool by lazy {
        WebAppBrowserViewPool<LittleTeacherWebBrowser>(webBrowserContainer, 1, 1, ILiveBrowser.BizScene.LITTE_TEACHER, object : WebAppBrowserViewPool.BrowserFactory<LittleTeacherWebBrowser> {
            override fun create(context: Context): LittleTeacherWebBrowser {
                // The cast throws if the activity is gone (null) or is not a LifecycleOwner.
                return LittleTeacherWebBrowser(context, activityRef.get() as LifecycleOwner)
            }
        }).apply {
            // This refers to renderProcessGoneListener, declared further down. It only works
            // because the pool is lazy, since an eager initializer would read that field before it
            // was assigned.
            handlers.setRenderProcessGoneHandler(renderProcessGoneListener)
        }
    }
    private var webBrowser: LittleTeacherWebBrowser? = null
    private var currentWebAppBox: WebAppBox? = null

    private val middlewareCallback by lazy {
        object : LittleTeacherWebBrowser.LittleTeacherCallback {
            override fun getActivity(): Activity? {
                return activityRef.get()
            }

            override fun onClose() {
                viewModel.resetPresenter()
            }

            /**
             * Covers the case where loadWebApp fell back to a full load because JS was not yet
             * ready. Once the page reports ready, a reusable box still gets its loadConfig and
             * pageTurned, but only when a final URL exists.
             */
            override fun onPageReady() {
                viewModel.onJsReady()
                currentWebAppBox?.run {
                    if (isReuseSupported()) {
                        // 复用的 WebApp 需要发送 loadConfig 和 pageTurned
                        getFinalLoadUrl()?.let { finalUrl ->
                            sendLoadConfig(finalUrl, this)
                            sendPageTurned(this)
                        }
                    }
                }
            }

            override fun onProgress() {
                viewModel.onReady()
            }

            override fun onLoadFailed(webLoadFailed: WebLifeCycleMessage) {
                viewModel.onInternalError()
            }

            override fun onAnswered(s: Boolean) {
                viewModel.onSubmitResult(s)
            }

            override fun onAnswerReset() {
                viewModel.onSubmitReset()
            }
        }
    }

    /**
     * Reloads whatever box was last loaded. createBrowser keeps the existing browser, so the
     * reload happens in the same browser instance.
     */
    private val renderProcessGoneListener = ILiveBrowser.ChainedRenderGoneHandler { view, detail ->
        currentWebAppBox?.let { loadWebApp(it) }
        true
    }

    /**
     * Computed once, so all values are fixed at first use. For example, with episodeId 7 and
     * littleTeacherId 9 the string ends with "&mode=littleTeacher&littleTeacherId=9&roomId=7".
     */
    private val urlParam by lazy {
        StringBuilder()
                .append("userId=${UserHelper.getCurrentUserId()}")
                .append("&platform=android_${Build.VERSION.SDK_INT}")
                .append("&model=${DeviceUtil.getDeviceModel()}")
                .append("&productId=${ProductType.tutor.productId}")
                .append("&userRole=${UserRoleResolver.getUserRole()}")
                .append("&mode=littleTeacher")
                .append("&littleTeacherId=$littleTeacherId")
                .append("&roomId=$episodeId")
    }

    /**
     * Stores the box first so onPageReady and the render-gone handler act on it. The browser is
     * created from the bare preload URL, and the parameterised URL is only loaded when reuse is
     * unsupported or not possible yet.
     */
    fun loadWebApp(webAppBox: WebAppBox) {
        currentWebAppBox = webAppBox
        createBrowser(webAppBox.getPreloadUrl()) // 裸 url
        // Throws ClassCastException if the box is not a WebAppInfo2.
        val rawUrl = getLoadUrl(webAppBox as WebAppInfo2) // 包含参数信息的 rawUrl
        if (webAppBox.isReuseSupported()) {
            // 需要复用的话，首先需要判断 JS 是否可复用 即是否 onJsReady
            val finalUrl = webAppBox.getFinalLoadUrl()
            // Reuse needs both a final URL and a browser whose JS is ready. Otherwise the full
            // load runs and onPageReady sends the messages later.
            if (finalUrl != null && isBrowserReusable()) {
                // 发送一次 loadConfig 和 pageTurned
                // loadConfig.url finalUrl
                sendLoadConfig(finalUrl, webAppBox)
                // pageTurned
                sendPageTurned(webAppBox)
            } else {
                loadUrl(rawUrl)
            }
        } else {
            // 不需要动态复用的话，则直接加载 rawUrl
            loadUrl(rawUrl)
        }
    }

    fun release() {
        webBrowser?.run {
            destroy()
            // Unlike destroy, this keeps the pool alive, so a later loadWebApp obtains a browser
            // again.
            webBrowserPool.recycle(this, 1)
        }
        webBrowser = null
    }

    fun destroy() {
        webBrowser?.run {
            destroy()
            webBrowserPool.recycle(this, -1)
            webBrowser = null
        }
        webBrowserPool.destroy()
    }

    fun setBrowserVisibility(visible: Boolean) {
        webBrowser?.setVisible(visible)
    }

    /**
     * Prefers the local preload URL. The local load URL is used instead when the box does not
     * support reuse or has no preload URL, so the result may still be null.
     */
    private fun getLoadUrl(webAppInfo: WebAppInfo2): String? {
        // first get preload url.
        var url: String? = webAppInfo.getLocalPreloadUrl("webapp", urlParam)
        if (!webAppInfo.isReuseSupported() || url == null) { // try to get local load url.
            url = webAppInfo.getLocalLoadUrl("webapp", urlParam)
        }
        return url
    }

    private fun createBrowser(url: String?) {
        // Obtains only when no browser is held. Repeated loadWebApp calls therefore keep the same
        // browser and ignore the new preload URL.
        webBrowser ?: webBrowserPool.obtain(url, webBrowserContainer).run {
            setLittleTeacherWebCallback(middlewareCallback)
            setUsing()
            webBrowser = this
        }
    }

    private fun loadUrl(url: String?) {
        webBrowser?.loadUrl(url)
    }

    private fun sendLoadConfig(url: String, webAppBox: WebAppBox) {
        val loadConfig = WebRoomProto.LoadConfig.newBuilder().apply {
            this.url = url // final url
            this.mode = 0
            this.flag = 0
            // The page index and the stringified id and version come from the box, so the page can
            // switch content without a reload.
            this.pageIndex = webAppBox.getPageIndex()
            this.webAppId = "${webAppBox.getWebAppId()}"
            this.webAppVersion = "${webAppBox.getWebAppVersion()}"
        }.build()
        webBrowser?.loadFinalUrl(loadConfig, webAppBox)
    }

    private fun sendPageTurned(webAppBox: WebAppBox) {
        val pageTurned = WebRoomProto.PageTurned.newBuilder().apply {
            this.source = 0
            this.pageIndex = webAppBox.getPageIndex()
        }.build()
        webBrowser?.onPageTurned(pageTurned, webAppBox)
    }

    private fun isBrowserReusable(): Boolean {
        // With no browser, reuse is reported as impossible.
        return webBrowser?.isJsReady() ?: false
    }
}
