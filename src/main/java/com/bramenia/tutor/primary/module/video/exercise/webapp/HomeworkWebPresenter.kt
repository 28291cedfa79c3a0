/*
 * Loads and shows the exercise web apps that appear during a homework video, and keeps them in
 * step with playback. A HomeworkWebEvent supplies the configs and query params, which start the
 * web app downloads; a successful unzip, a seek or a prepare request then leads to showWebApp,
 * which builds a local URL and either loads it or pushes a new config into a reusable browser. The
 * bound VideoHomeworkSlice reports playback time, and any app whose appear/disappear window no
 * longer holds the time is torn down. Load progress, success and failure are reported to the
 * optional WebAppLoadTracker and to other components through EventBus posts. currentWebInfo is the
 * shared state: it names the app in flight, and most callbacks act only when their app is still
 * that one.
 */
package com.bramenia.tutor.primary.module.video.exercise.webapp

import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.vallenix.tutor.exp.webview.webapp.reward.OutClassRewardWebAppPresenter
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.webapp.WebAppDownload
import com.vallenix.tutor.live.download.webapp.WebAppDownloadCallback
import com.vallenix.tutor.live.download.webapp.WebAppDownloader
import com.vallenix.tutor.live.download.webapp.WebAppInfo
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.engine.LocalEngine2
import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder
import com.vallenix.tutor.live.jsinterface.plugin.LifeCyclePlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebAudioPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebAppSdkPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebLivePlayPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.log.WebAppScene
import com.vallenix.tutor.live.mvp.BaseWebAppPresenter
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.tutor.primary.module.video.exercise.model.HomeworkVideoAction
import com.bramenia.tutor.primary.module.video.exercise.model.HomeworkVideoEvent
import com.bramenia.tutor.primary.module.video.exercise.model.HomeworkWebEvent
import com.bramenia.tutor.primary.module.video.exercise.model.VideoConfigs
import com.bramenia.tutor.primary.module.video.exercise.model.VideoExerciseWebAppInfo
import com.bramenia.tutor.primary.module.video.exercise.outroom.WebAppLoadTracker
import com.bramenia.tutor.primary.module.video.exercise.videohomework.HomeworkVideoPresenter
import com.bramenia.tutor.primary.module.video.exercise.videohomework.VideoHomeworkSlice
import com.vallenix.tutor.user.helper.UserHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Presenter tying web app loading to video playback; bindController must run before any path that
 * reads the lateinit controller.
 */
class HomeworkWebPresenter(private val activity: FragmentActivity, internal val loadTracker: WebAppLoadTracker?) : BaseWebAppPresenter<WebAppContracts.WebAppView>(), WebAppContracts.RenderGoneHandlerProvider, WebAppContracts.PlaybackTimeListener {
    /**
     * Set by onEvent when the playMode param equals the REVIEW mode; in review mode no
     * prepare-load timer is scheduled or cancelled.
     */
    private var reviewMode = false

    internal lateinit var controller: VideoHomeworkSlice
    private var videoConfigs: VideoConfigs? = null
    internal var currentWebInfo: VideoExerciseWebAppInfo? = null
    internal var rewardWebAppPresenter: OutClassRewardWebAppPresenter? = null
    private var params: Map<String, String>? = null
    /**
     * Last app passed to schedulePrepareLoad, used to ignore a repeated request for the same app.
     */
    private var prepareLoadInfo: VideoExerciseWebAppInfo? = null
    /**
     * Main-thread handler that carries the delayed prepare message (what 1) and the
     * WebAppScheduler runnables posted by seekTo.
     */
    private val handler = PrepareLoadHandler(Looper.getMainLooper())

    override val webAppScene: WebAppScene get() {
        return WebAppScene.OUTROOM
    }

    override val viewClass: Class<WebAppContracts.WebAppView> get() {
        return WebAppContracts.WebAppView::class.java
    }

    /**
     * Registers for EventBus so onEvent and onWebMuteEvent start receiving events once a view is
     * attached.
     */
    override fun attach(view: WebAppContracts.WebAppView) {
        super.attach(view)
        EventBus.getDefault().register(this)
    }

    /**
     * Hides the spinner and cancels tracking when a load is in flight, then drops the reward
     * presenter and unregisters before the base detach.
     */
    override fun detach() {
        v.hideLoading()
        if (currentWebInfo != null) {
            Log.d("HomeworkWebPresenter", "web load cancel,currentWebInfo=" + currentWebInfo)
            loadTracker?.cancel()
        }
        rewardWebAppPresenter = null
        EventBus.getDefault().unregister(this)
        super.detach()
    }

    override fun createWebAppDownloadAdaptor(downloadList: List<WebAppInfo2>, listener: WebAppDownloadCallback): WebAppDownloader {
        return WebAppDownload(webAppDirName, downloadList, DownloadPriority.HIGH, listener)
    }

    /**
     * Clears the prepare flag and marks the app loading, which makes later showWebApp calls for it
     * return early until a path resets inLoading.
     */
    private fun loadWebApp(info: VideoExerciseWebAppInfo) {
        info.inLoading = true
        info.inPrepareLoading = false
        var url = buildLoadUrl(info)
        val view = v
        view.createBrowser(info, ::configWebBrowser)
        val finalUrl = info.finalLoadUrl
        // A reusable browser only needs the new config instead of a full page load
        if (info.isReuseSupported && finalUrl != null && finalUrl.isNotEmpty()
                && view.canReuse(info)) {
            val config = getLoadWebAppConfig(finalUrl, info)
            view.updateConfig(config, info)
            return
        }
        // Fallback: full page load of the local URL when reuse is unsupported, no final URL exists
        // or the view refuses reuse.
        view.loadUrl(url, info)
    }

    /**
     * Builds the proto config for a reused or finished page; ids and version come from webAppBox
     * when present, otherwise from info itself, and the page index is set only in the webAppBox
     * case.
     */
    internal fun getLoadWebAppConfig(url: String, info: VideoExerciseWebAppInfo): WebRoomProto.LoadWebAppConfig {
        val option = WebRoomProto.LoadWebAppConfig.newBuilder()
        option.setUrl(appendTimeRange(url, info))
        val webAppBox = info.webAppBox
        val box: WebAppInfo2 = if (webAppBox != null) webAppBox else info
        if (webAppBox != null) {
            option.setPageIndex(webAppBox.pageIndex)
        }
        option.setWebAppId("" + box.webAppId)
        option.setWebAppVersion("" + box.webAppVersion)
        if (loadTracker != null) {
            // The trace id is the tracker's start timestamp, so every config built within one
            // tracked session carries the same id.
            option.setTraceId("" + loadTracker.startTimestamp)
        }
        return option.build()
    }

    /**
     * Installs the JS plugins on a new browser; each callback reads presenter state at call time
     * through _this, so the values it sees change as currentWebInfo changes.
     */
    internal fun configWebBrowser(browser: WebBrowser) {
        val _this = this
        browser.configNavigate(object : WebAppSdkPlugin.WebAppSdkDelegate {
            // Navigation requests go to the reward presenter, and are dropped once detach has
            // cleared it.
            override fun openUrlWithParams(url: String, params: Map<String, String>, animation: Boolean) {
                if (_this.rewardWebAppPresenter != null) {
                    _this.rewardWebAppPresenter!!.loadRewardWebApp(url, params.toMutableMap())
                }
            }
        })
            .configPermission(activity)
            .configSpeaking(activity, LocalEngine2 as MicrophoneRecorder, null)
            .configUIPlugin(NavbarCallback())
            .configUtils(object : WebUtilsPlugin.PluginHost {
                override fun closeWebPage() {
                    _this.clearLocalFiles(null)
                }

                fun getWebApp(): VideoExerciseWebAppInfo? {
                    return _this.currentWebInfo
                }
            })
            .configAudioPlay(object : WebAudioPlugin.BgmVolumeSetter {
                // The requested time is mapped by the controller; a negative index reports
                // failure, any other index reports success.
                override fun setVolume(time: Double, successCallback: () -> Unit, failureCallback: () -> Unit) {
                    val index = controller!!.toTimeIndex(time)
                    if (index < 0) {
                        failureCallback()
                    } else {
                        successCallback()
                    }
                }
            })
            .configFundamental()
            .configWebLifeCycle(object : LifeCyclePlugin.LifeCycleHost {
                // Any lifecycle event data received here is handled as a load failure of the
                // current app.
                override fun onEventData(event: WebLifeCycleMessage) {
                    val info = _this.currentWebInfo
                    if (info != null) {
                        _this.handleLoadFailure(info)
                    }
                }

                // Whatever status arrives, the base is called with -1, the browser is made visible
                // and the load is counted as a success.
                override fun onStatus(status: Int) {
                    super.onStatus(-1)
                    browser.setVisibility(View.VISIBLE)
                    _this.onLoadSuccess()
                }

                // On stop, a current app with a webAppBox and a non-empty final URL is reloaded in
                // this same browser with a freshly built config.
                override fun onStop() {
                    super.onStop()
                    if (_this.currentWebInfo != null) {
                        val e = _this.currentWebInfo
                        val webAppBox = e!!.webAppBox
                        val finalUrl = e.finalLoadUrl
                        if (webAppBox != null && finalUrl != null && finalUrl.isNotEmpty()) {
                            val config = _this.getLoadWebAppConfig(finalUrl, e)
                            browser.loadFinalUrl(config, webAppBox)
                        }
                    }
                }
            })
            .configRoom(object : WebRoomPlugin.Delegate {
                // The room id is the controller's startProgressCheck value as a string.
                override fun getRoomId(): String {
                    return _this!!.controller.startProgressCheck().toString()
                }
            })
    }

    /**
     * Prefers the local preload URL; the plain local load URL is used when reuse is not supported
     * or no preload URL exists.
     */
    private fun buildLoadUrl(info: VideoExerciseWebAppInfo): String {
        var url = info.getLocalPreloadUrl(webAppDirName, buildQueryParams(info))
        if (!info.isReuseSupported || url == null) {
            url = info.getLocalLoadUrl(webAppDirName, buildQueryParams(info))
        }
        return url
    }

    /**
     * Appends the app's time window, e.g. "p?a=1" with startTime 5 and endTime 9 becomes
     * "p?a=1&startTime=5&endTime=9".
     */
    private fun appendTimeRange(url: String, info: VideoExerciseWebAppInfo): String {
        var url = url
        url += "&startTime=" + info.startTime + "&endTime=" + info.endTime
        return url
    }

    /**
     * Supplies the handler that the browser calls when its renderer process is gone.
     */
    override fun getRenderGoneHandler(): ILiveBrowser.RenderProcessGoneHandler {
        return renderGoneHandler
    }

    // Reloads the current web app after its WebView renderer process died
    private val renderGoneHandler = object : ILiveBrowser.ChainedRenderGoneHandler() {
        override fun handle(browser: WebView, detail: RenderProcessGoneDetail): Boolean {
            if (currentWebInfo != null) {
                // inLoading must be cleared first, or showWebApp would return early and nothing
                // would reload; true reports the crash as handled, false is returned when no app
                // is current.
                currentWebInfo!!.inLoading = false
                showWebApp(currentWebInfo!!)
                return true
            }
            return false
        }
    }

    private fun recycleCurrentBrowser() {
        v.recycleBrowser(currentWebInfo)
    }

    private fun destroyWebView() {
        v.destroy()
    }

    /**
     * Every pair starts with "&" so the result can be joined onto a URL that already has a query;
     * extra params from onEvent follow in map order, appended as given.
     */
    private fun buildQueryParams(info: VideoExerciseWebAppInfo): StringBuilder {
        val params = StringBuilder()
        params.append("&userId=")
        params.append(UserHelper.getCurrentUserId())
        params.append("&platform=")
        params.append("android_" + Build.VERSION.SDK_INT)
        params.append("&model=")
        params.append(DeviceUtil.getModel())
        params.append("&productId=")
        params.append(ProductType.tutor.productId)
        params.append("&startTime=")
        params.append(info.startTime)
        params.append("&endTime=")
        params.append(info.endTime)
        if (this.params != null) {
            for ((key, value) in this.params!!) {
                params.append("&")
                params.append(key)
                params.append("=")
                params.append(value)
            }
        }
        return params
    }

    /**
     * Download and unzip failures count only if this app is still current, which handleLoadFailure
     * checks.
     */
    override fun onDownloadFail(webAppBox: WebAppInfo2, error: WebAppDownloadException) {
        super.onDownloadFail(webAppBox, error)
        handleLoadFailure(webAppBox as VideoExerciseWebAppInfo)
    }

    override fun onUnzipFail(webAppBox: WebAppInfo2, error: Throwable) {
        super.onUnzipFail(webAppBox, error)
        handleLoadFailure(webAppBox as VideoExerciseWebAppInfo)
    }

    /**
     * A finished unzip goes through reloadWebApp, which first checks the app's time window against
     * playback.
     */
    override fun onUnzipSuccess(webAppBox: WebAppInfo2) {
        super.onUnzipSuccess(webAppBox)
        reloadWebApp(webAppBox as VideoExerciseWebAppInfo)
    }

    @Subscribe
    fun onWebMuteEvent(webMuteDeviceEvent: WebLivePlayPlugin.WebMuteDeviceEvent) {
        Log.i("webapp", "onWebMuteEvent: mute=" + webMuteDeviceEvent.mute)
        LocalEngine2.setDebug(webMuteDeviceEvent.mute)
    }

    /**
     * Also registers this presenter as the slice's progress listener, which is how updateTime and
     * seekTo are reached.
     */
    fun bindController(controller: VideoHomeworkSlice, presenter: OutClassRewardWebAppPresenter) {
        this.controller = controller
        rewardWebAppPresenter = presenter
        controller.setProgressListener(this)
    }

    /**
     * params must be stored before the downloads start, since buildQueryParams reads them when
     * each app later loads; nothing downloads until videoConfigs has web app configs.
     */
    private fun applyParams(p: Map<String, String>) {
        params = p
        val webAppConfigs = if (videoConfigs != null) videoConfigs!!.webAppConfigs?.map { it as WebAppInfo } else null
        if (webAppConfigs != null) {
            downloadWebApps(webAppConfigs)
        }
    }

    /**
     * Skips an app already loading; when ensureWebAppResource returns false nothing loads here,
     * and onUnzipSuccess is the shown path that later retries through reloadWebApp.
     */
    fun showWebApp(webAppInfo: VideoExerciseWebAppInfo) {
        if (webAppInfo.inLoading) {
            return
        }
        currentWebInfo = webAppInfo
        if (ensureWebAppResource(webAppInfo)) {
            loadWebApp(webAppInfo)
        }
    }

    /**
     * Releases the browser and resets the engine's debug flag that onWebMuteEvent may have set.
     */
    override fun stop() {
        EventBus.getDefault().unregister(this)
        destroyWebView()
        LocalEngine2.setDebug(false)
    }

    /**
     * Dismisses the current app only while it is loading and playback has left its window, e.g.
     * appear 100 and disappear 200 with offset 250 makes disappearTime < offset true; an offset
     * exactly on either bound keeps it.
     */
    override fun updateTime(offset: Long) {
        val info = currentWebInfo
        if (info != null) {
            val appearTime = info.appearTime
            val disappearTime = info.disappearTime
            if (appearTime > offset || disappearTime < offset) {
                if (info.inLoading) {
                    info.inLoading = false
                    v.hideLoading()
                    recycleCurrentBrowser()
                    Log.d("HomeworkWebPresenter", "web seek dismiss,currentWebInfo=" + currentWebInfo)
                    currentWebInfo = null
                    EventBus.getDefault().post(HomeworkVideoEvent(HomeworkVideoAction.WEB_WORK_END))
                }
            }
        }
    }

    /**
     * Scheduling is deferred to the main handler and is skipped until onEvent has delivered
     * configs.
     */
    override fun seekTo(time: Long) {
        if (videoConfigs != null) {
            handler.post(WebAppScheduler(videoConfigs!!, this, time))
        }
    }

    /**
     * Sets the prepare flag, shows the spinner and starts the app; currentWebInfo is set again
     * after showWebApp because showWebApp leaves it unchanged when the app is already loading.
     */
    internal fun prepareLoad(webAppBox: VideoExerciseWebAppInfo) {
        if (!reviewMode) {
            schedulePrepareLoad(webAppBox)
        }
        webAppBox.inPrepareLoading = true
        v.showLoading()
        showWebApp(webAppBox)
        currentWebInfo = webAppBox
        EventBus.getDefault().post(HomeworkVideoEvent(HomeworkVideoAction.WEB_WORKING))
    }

    /**
     * Ends the current app's session: clears loading state, recycles its browser and announces
     * WEB_WORK_END.
     */
    internal fun finishLoad(webAppBox: VideoExerciseWebAppInfo) {
        webAppBox.inLoading = false
        v.hideLoading()
        recycleCurrentBrowser()
        currentWebInfo = null
        EventBus.getDefault().post(HomeworkVideoEvent(HomeworkVideoAction.WEB_WORK_END))
    }

    /**
     * At most one delayed message 1 is pending; onLoadSuccess removes it. After it fires, a
     * request for the same app is still ignored because prepareLoadInfo keeps matching it.
     */
    private fun schedulePrepareLoad(webAppBox: VideoExerciseWebAppInfo) {
        if (!handler.hasMessages(1)) {
            if (prepareLoadInfo != null && prepareLoadInfo == webAppBox) {
                return
            }
            prepareLoadInfo = webAppBox
            handler.sendEmptyMessageDelayed(1, PREPARE_LOAD_DELAY_MS)
            EventBus.getDefault().post(HomeworkVideoEvent(HomeworkVideoAction.PREPARE_LOAD_WEB))
        }
    }

    /**
     * Uses the controller's startProgressCheck value as the current time; an app whose window
     * excludes it is treated as failed instead of shown.
     */
    private fun reloadWebApp(e: VideoExerciseWebAppInfo) {
        val time = controller!!.startProgressCheck()
        val appearTime = e.appearTime
        val disappearTime = e.disappearTime
        if (appearTime > time || disappearTime < time) {
            handleLoadFailure(e)
            return
        }
        if (!e.inLoading) {
            showWebApp(e)
            currentWebInfo = e
        }
    }

    /**
     * A failure for an app that is no longer current is ignored, so a late download error cannot
     * clear a newer app.
     */
    internal fun handleLoadFailure(webApp: VideoExerciseWebAppInfo) {
        if (currentWebInfo == webApp) {
            v.hideLoading()
            if (loadTracker != null) {
                loadTracker.fail(webApp.webAppId, webApp.webAppInstanceId)
            }
            Log.d("HomeworkWebPresenter", "web load fail,currentWebInfo=" + currentWebInfo)
            currentWebInfo = null
        }
    }

    /**
     * Outside review mode a success cancels the pending prepare message before
     * AFTER_PREPARE_LOAD_WEB is posted.
     */
    internal fun onLoadSuccess() {
        v.hideLoading()
        if (currentWebInfo != null && loadTracker != null) {
            loadTracker.succeed(currentWebInfo!!.webAppId, currentWebInfo!!.webAppInstanceId)
        }
        Log.d("HomeworkWebPresenter", "web load success,currentWebInfo=" + currentWebInfo)
        if (!reviewMode) {
            handler.removeMessages(1)
            EventBus.getDefault().post(HomeworkVideoEvent(HomeworkVideoAction.AFTER_PREPARE_LOAD_WEB))
        }
    }

    /**
     * Configs are stored before applyParams because applyParams reads them to choose what to
     * download; an event without params only replaces the configs.
     */
    @Subscribe
    fun onEvent(webEvent: HomeworkWebEvent) {
        videoConfigs = webEvent.videoConfigs
        val p = webEvent.params
        if (p != null) {
            reviewMode = p["playMode"] == HomeworkVideoPresenter.VideoMode.REVIEW.mode
            applyParams(p)
        }
    }

    companion object {
        /**
         * Delay before prepare message 1 is delivered: 10 * 1000 = 10000 ms.
         */
        private val PREPARE_LOAD_DELAY_MS = 10 * 1000L
    }
}
