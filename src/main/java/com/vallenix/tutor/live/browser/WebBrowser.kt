/*
 * WebBrowser hosts one BaseLiveWebView inside a FrameLayout and connects it to a
 * ProtoBufferJsInterface bridge, through which native plugins and protobuf-encoded messages reach
 * the loaded page. Callers chain the config* methods to attach plugins, then call setUsing and
 * loadUrlWithPage or loadFinalUrl to show a page, and web lifecycle callbacks set the jsReady and
 * ready flags. Teardown has two phases: destroy sets inCloseToEnd and then either ends at once or
 * schedules end after waitForEndDuration seconds on a main-thread coroutine scope. Page commands
 * issued in that window are queued by runOrDefer and replayed by end, while destroyImmediately
 * tears everything down for good.
 */
package com.vallenix.tutor.live.browser

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.protobuf.MessageLite
import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder
import com.vallenix.tutor.live.cookie.WebViewCookieHelper
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.event2.EventBus2
import com.vallenix.tutor.live.event2.EventSubscriber
import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface
import com.vallenix.tutor.live.jsinterface.plugin.ConfirmDialogPlugin
import com.vallenix.tutor.live.jsinterface.plugin.LivePluginBridge
import com.vallenix.tutor.live.jsinterface.plugin.LifeCyclePlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebAppSdkPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebAudioPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebSpeakingPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin
import com.vallenix.tutor.live.jsinterface.plugin.TranscodedVideoPlugin
import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.LifeCycleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.log.WebAppLogHelper
import com.vallenix.tutor.live.log.WebViewConsoleLogListener
import com.vallenix.tutor.live.network.NetworkConfig
import com.vallenix.tutor.live.webview.BaseLiveWebView
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.vallenix.tutor.live.webview.IWebAppContext
import com.vallenix.tutor.live.webview.JsbContainer
import com.vallenix.tutor.live.webview.LiveBrowserFactory
import com.vallenix.tutor.live.webview.WebViewHelper
import com.bramenia.android.common.codec.Utf8Codec
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.ForegroundTracker
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Built only from code. A non-null lifecycleOwner is observed for start, stop and pause, and
 * jsbContainerEnabled makes createWebView build a JsbContainer instead of a factory web view.
 */
@SuppressLint("ViewConstructor")
open class WebBrowser @JvmOverloads constructor(
        private val webViewContext: Context,
        private val lifecycleOwner: LifecycleOwner? = null,
        private val jsbContainerEnabled: Boolean = false) : FrameLayout(webViewContext), EventSubscriber, CoroutineScope, LifecycleObserver {
    companion object {
        private val TAG: String = WebBrowser::class.java.simpleName
    }

    /**
     * First accessed by configWebView during init, so an overriding createWebView runs while the
     * subclass is still being constructed.
     */
    private val webView: BaseLiveWebView by lazy {
        createWebView(webViewContext)
    }
    /**
     * Also first used during init, when configWebView registers it with the page and builds the
     * base plugins.
     */
    protected open val webViewJsBridge: ProtoBufferJsInterface by lazy {
        createWebViewJsBridge()
    }
    private var jsReady: Boolean = false
    private var ready: Boolean = false
    /**
     * Filled from the ready message's progress and read by destroy as whole seconds, since toLong
     * drops the fraction: 2.7 waits 2000 ms. end resets it to 0.
     */
    var waitForEndDuration: Float = 0f
    protected var inUsing = false
        set(b) {
            field = b
        }
    /**
     * True from a successful destroy until end runs. While it is set, runOrDefer queues page
     * commands instead of running them.
     */
    var inCloseToEnd = false
        get() = field
        set(value) {
            field = value
        }
    var url: String? = null
    protected var webAppBox: WebAppBox? = null
    /**
     * Exposed to the web view as currentVersion through createWebAppContext.
     */
    protected var pageId: Int = 0
    /**
     * When the page queries typecodes, this delegate sets protoBufferProtocolEnabled. Nothing here
     * ever sets it back to false.
     */
    protected val internalWebUtilsPluginDelegate: WebUtilsPlugin.WebUtilsPluginInternalDelegate = object : WebUtilsPlugin.WebUtilsPluginInternalDelegate {
        override fun onTypecodesQueried() {
            protoBufferProtocolEnabled = true
        }
    }
    var protoBufferProtocolEnabled = false
    private var destroyJob: Job? = null
    private var destroyListener: DestroyListener? = null
    private var destroyed: Boolean = false
    /**
     * end runs these in insertion order and then empties the list. destroy and destroyImmediately
     * discard them.
     */
    private val pendingActions = ArrayList<() -> Unit>()
    /**
     * Set when the finishing activity schedules shutdown, so destroyImmediately skips its last
     * removeView.
     */
    private var finishing: Boolean = false
    /**
     * Maps an event name to the callback name the page registered for it. The biz-event plugin
     * fills it, onPayload reads it, and unregisterEventListener clears it.
     */
    private val callbackMap = mutableMapOf<String, String>()

    /**
     * -1 means no areas have been reported, and releaseWebViewFinal restores it.
     */
    private var hitAbleAreaIndex = -1
    private var hitAbleAreas = mutableListOf<WebRoomProto.HitableAreaProto>()
    private val hitableAreaListener: WebRoomPlugin.HitableAreaListener = object : WebRoomPlugin.HitableAreaListener {
        override fun onHitableAreasChanged(index: Int, listResult: List<WebRoomProto.HitableAreaProto>) {
            updateHitAbleAreas(index, listResult)
        }
    }
    /**
     * Maps page lifecycle signals onto this browser: onResume marks JS ready, onResponse marks the
     * page ready and sets the wait time, and onDestroy ends a pending close.
     */
    private val lifeCycleListener: LifeCyclePlugin.LifeCycleListener = object : LifeCyclePlugin.LifeCycleListener {
        override fun onResume() {
            Log.d(TAG, "[onWebJSReady]")
            setJsReady(true)
            logEvent("onWebJSReady")
        }

        override fun onResponse(data: LifeCycleMessage?) {
            Log.d(TAG, "[onWebReady]")
            setReady(true)
            // A missing message or progress gives 0, which makes the next destroy end immediately.
            waitForEndDuration = data?.progress ?: 0f
            logEvent("onWebReady")
        }

        override fun onSuspend() {
            Log.d(TAG, "[onWebClose]")
            logEvent("onWebClose")
        }

        override fun onDestroy() {
            Log.d(TAG, "[onWebEnd]")
            // end acts only after destroy has set inCloseToEnd, and it also cancels any pending
            // wait timer.
            end(0)
        }

        override fun onRequest(webLoadFailed: WebLifeCycleMessage) {
            logEvent("onWebLoadFailed")
        }
    }

    /**
     * Replaces the stored list wholesale, so areas from an earlier report never linger.
     */
    protected fun updateHitAbleAreas(index: Int, hitAbleAreas: List<WebRoomProto.HitableAreaProto>) {
        Log.d(TAG, "[onWebHitAbleAreaUpdated]")
        hitAbleAreaIndex = index
        this.hitAbleAreas.clear()
        this.hitAbleAreas.addAll(hitAbleAreas)
    }

    /**
     * The bridge and web view are configured and attached as soon as the view is constructed.
     */
    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
        configWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configWebView() {
        Log.d(TAG, "[configWebView] webview = ${webView.hashCode()}")
        // The cast requires the lifecycle owner to be an Activity whenever the container web view
        // is in use.
        if (webView is JsbContainer) {
            val jsbContainer = webView as JsbContainer
            jsbContainer.setActivity(lifecycleOwner as Activity)
        }
        // The user agent changes only when the provider returns a non-null replacement.
        NetworkConfig.getProvider().transformUserAgent(webView.userAgentString)?.let {
            webView.userAgentString = it
        }
        if (Config.isDebug()) {
            WebViewHelper.setDebugEnabled(true)
        }
        webView.setTextZoom(100)
        webView.setJavaScriptEnabled(true)
        // Page scripts reach the bridge through the global name "WebView".
        webView.addJavascriptInterface(webViewJsBridge, "WebView")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setMixedContentMode()
        }
        webView.setAllowFileAccessFromFileURLs(true)
        webView.setAllowUniversalAccessFromFileURLs(true)
        webView.setLocalStorage(true)
        this.addView(webView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
        // Base plugins are built here, before any caller-side config* call, and the web app
        // context is attached last.
        configFundamental()
        webView.webAppContext = createWebAppContext()
    }

    /**
     * The getters read pageId, webAppBox and url at call time, so later loads are reflected. A
     * null url yields an empty entryUrl.
     */
    protected open fun createWebAppContext(): IWebAppContext {
        return object : IWebAppContext {
            override val minVersion: Int = 0

            override val currentVersion: Int
                get() = pageId

            override val webAppBox: WebAppBox?
                get() = this@WebBrowser.webAppBox

            override val entryUrl: String
                get() = url ?: ""
        }
    }

    /**
     * isJsbContainer reads the constructor flag directly, so it is valid even though this runs
     * during init.
     */
    protected open fun createWebView(webViewContext: Context): BaseLiveWebView {
        return if (isJsbContainer) {
            JsbContainer(webViewContext)
        } else {
            LiveBrowserFactory.create(webViewContext)
        }
    }

    protected open fun createWebViewJsBridge(): ProtoBufferJsInterface {
        return ProtoBufferJsInterface()
    }

    /**
     * onPayload goes through this getter, so an override changes where web event callbacks are
     * sent.
     */
    open fun getJsInterface(): ProtoBufferJsInterface {
        return webViewJsBridge
    }

    fun getLiveWebView(): BaseLiveWebView {
        return webView
    }

    /**
     * 监听web权限需求
     */
    fun configPermission(activity: Activity): WebBrowser {
        webViewJsBridge.configPermissionPlugin(activity)
        return this
    }

    /**
     * Like every config* method, it forwards to the bridge or web view and returns this so calls
     * can be chained.
     */
    fun configSpeaking(activity: Activity, audioRecorder: MicrophoneRecorder, permissionHandler: WebSpeakingPlugin.PermissionHandler?): WebBrowser {
        Log.d(TAG, "[configSpeakingPlugin] webview = ${webView.hashCode()}")
        webViewJsBridge.configSpeakingPlugin(activity, audioRecorder, permissionHandler)
        return this
    }

    /**
     * 路由业务控制
     */
    fun configNavigate(delegate: WebAppSdkPlugin.WebAppSdkDelegate): WebBrowser {
        Log.d(TAG, "[configNavigatePlugin] webview = ${webView.hashCode()}")
        webViewJsBridge.configNavigatePlugin(delegate)
        return this
    }

    /**
     * ui相关配置: 顶部导航条；
     */
    @JvmOverloads
    fun configUIPlugin(navbarListener: ConfirmDialogPlugin.NavbarListener? = null): WebBrowser {
        Log.d(TAG, "[configUIPlugin] webview = ${webView.hashCode()}")
        webViewJsBridge.configUIPlugin(webViewContext, navbarListener)
        return this
    }

    fun configUtils(delegate: WebUtilsPlugin.PluginHost): WebBrowser {
        Log.d(TAG, "[configUtilPlugin] webview = ${webView.hashCode()}")
        // The internal delegate is passed along so that a typecode query from the page switches on
        // protoBufferProtocolEnabled.
        webViewJsBridge.configUtilsPlugin(delegate, internalWebUtilsPluginDelegate)
        return this
    }

    fun configWebLifeCycle(delegate: LifeCyclePlugin.LifeCycleHost): WebBrowser {
        Log.d(TAG, "[configWebLifeCyclePlugin] webview = ${webView.hashCode()}")
        // lifeCycleListener is attached here, so the readiness flags and the web-driven end take
        // effect only after this call.
        webViewJsBridge.configWebLifeCyclePlugin(delegate, lifeCycleListener)
        return this
    }

    /**
     * config 和房间相关的事件
     */
    fun configRoom(delegate: WebRoomPlugin.Delegate): WebBrowser {
        Log.d(TAG, "[configRoomPlugin] webview = ${webView.hashCode()}")
        // Hit-area reports reach updateHitAbleAreas only through this call, and without them every
        // touch stays outside the page.
        webViewJsBridge.configRoomPlugin(delegate, hitableAreaListener)
        return this
    }

    fun configWebViewClient(webViewClient: ILiveBrowser.IWebviewClient): WebBrowser {
        Log.d(TAG, "[configWebViewClient] webview = ${webView.hashCode()}")
        webView.setWebViewClient(webViewClient)
        return this
    }

    fun configWebChromeClient(): WebBrowser {
        Log.d(TAG, "[configWebChromeClient] webview = ${webView.hashCode()}")
        webView.setWebChromeClient()
        return this
    }

    fun configWebViewScroll(callback: ILiveBrowser.IWebViewScroll): WebBrowser {
        Log.d(TAG, "[configWebViewScroll] webview = ${webView.hashCode()}")
        webView.setOnScrollChangedCallback(callback)
        return this
    }

    fun configMediaAutoPlay(autoPlay: Boolean): WebBrowser {
        Log.d(TAG, "[configMediaAutoPlay] webview = ${webView.hashCode()}")
        // The flag is inverted: autoPlay true means media may start without a user gesture.
        webView.setMediaPlaybackRequiresUserGesture(!autoPlay)
        return this
    }

    fun configBizEvent(delegate: LivePluginBridge.PluginListener): WebBrowser {
        Log.d(TAG, "[configWebBizEventPlugin] webview = ${webView.hashCode()}")
        // Posted payloads merge into callbackMap, and a repeated event name overwrites the older
        // callback. Exposing this browser as the session routes matching events to onPayload.
        webViewJsBridge.configWebBizEventPlugin(delegate, object : LivePluginBridge.PluginHost {
            override fun postPayloads(payloads: MutableMap<String, String>) {
                callbackMap.putAll(payloads)
            }

            override val session: EventSubscriber
                get() = this@WebBrowser

        })
        return this
    }

    fun configFundamental(): WebBrowser {
        Log.d(TAG, "[configFundamentalPlugin] webview = ${webView.hashCode()}")
        webViewJsBridge.buildWebPlugin()
        return this
    }

    fun configVideo(delegate: TranscodedVideoPlugin.TranscodedVideoListener): WebBrowser {
        Log.d(TAG, "[configVideoPlugin] webview = ${webView.hashCode()}")
        webViewJsBridge.configVideoPlugin(delegate)
        return this
    }

    fun configAudioPlay(delegate: WebAudioPlugin.BgmVolumeSetter?): WebBrowser {
        Log.d(TAG, "[configAudioPlayPlugin] webview = ${webView.hashCode()}")
        webViewJsBridge.configAudioPlayPlugin(delegate)
        return this
    }

    open fun isJsReady(): Boolean {
        return jsReady
    }

    open fun setJsReady(jsReady: Boolean) {
        this.jsReady = jsReady
    }

    open fun isReady(): Boolean {
        return ready
    }

    open fun setReady(ready: Boolean) {
        this.ready = ready
    }

    /**
     * Converts the touch to fractions of the web view size and tests it against each area's left,
     * top, right and bottom. For example, (540, 960) on a 1080×1920 view becomes (0.5, 0.5), which
     * falls inside an area spanning 0.4 to 0.6 on both axes. Areas with zero or inverted extent
     * are skipped, and null input or an empty list gives false.
     */
    private fun isInHitAbleArea(ev: MotionEvent?): Boolean {//check view in hitable area
        if (ev == null)
            return false
        for (hitAbleArea in hitAbleAreas) {
            val width = webView.getWidth()
            val height = webView.getHeight()
            val x = (ev.getX() / width).toDouble()
            val y = (ev.getY() / height).toDouble()
            if (hitAbleArea.left < hitAbleArea.right
                    && hitAbleArea.top < hitAbleArea.bottom
                    && (x >= hitAbleArea.left && x.toDouble() <= hitAbleArea.right && y >= hitAbleArea.top.toDouble() && y.toDouble() <= hitAbleArea.bottom)) {
                return true
            }
        }
        return false

    }

    /**
     * 当前持有者使用该webview
     */
    fun setUsing() {
        // The web view is attached to the bridge only if the bridge has none, which holds on first
        // use and after end has detached it. The overridable release step follows.
        inUsing = true
        if (webViewJsBridge.getWebView() == null) {
            webViewJsBridge.setWebView(webView)
            release()
        }
    }

    /**
     * Subclasses may replace this step; by default it asks the bridge for a final release.
     */
    protected open fun release() {
        webViewJsBridge.finalRelease()
    }

    open fun loadUrl(url: String) {
        loadUrlWithPage(url, 0, null)
    }

    fun loadUrlWithPage(url: String, pageId: Int, webApp: WebAppBox?) {
        // Strict mode rejects other schemes. "https" still passes because it starts with "http".
        if (Config.isStrictMode() && !url.startsWith("file") && !url.startsWith("http")) {
            throw IllegalStateException("this method is only used for loading url starts with \"file\" or \"http\"!")
        }
        // Both readiness flags are cleared, so the new page must signal them again before
        // loadFinalUrl posts anything.
        resetUrl(url)
        this.pageId = pageId
        webAppBox = webApp
        // 每次加载都附加一个随机参数
        val versionUrl = Uri.parse(url).buildUpon().appendQueryParameter("__url_random__", Math.random().toString()).toString()
        // A reusable web app triggers onPageReuse and any other web app triggers onPageReady.
        // Without a web app, neither hook runs.
        if (webApp != null) {
            if (webApp.isReuseSupported) {
                onPageReuse(pageId, webApp)
            } else onPageReady(pageId, webApp)
        }
        logLoadUrl(url)
        WebViewCookieHelper.prepareWebView(context, url)
        webView.loadUrl(versionUrl)
    }

    fun resetUrl(url: String?) {
        setJsReady(false)
        setReady(false)
        this.url = url
    }

    /**
     * 加载web最终的url
     * @param config 页面配置
     */
    open fun loadFinalUrl(config: WebRoomProto.LoadWebAppConfig, webApp: WebAppBox?) {
        loadFinalUrl(config.pageId, config, webApp)
    }

    /**
     * A reward page's config: its index stands for the page id.
     */
    fun loadFinalUrl(config: WebRoomProto.RoomItem, webApp: WebAppBox?) {
        loadFinalUrl(config.index, config, webApp)
    }

    /**
     * An H5 keynote's config (resource, page, teacher).
     */
    fun loadFinalUrl(config: WebRoomProto.KeynoteConfig, webApp: WebAppBox?) {
        loadFinalUrl(config.pageId, config, webApp)
    }

    /**
     * Deferred while closing. pageId and webAppBox are always updated, but the config is sent only
     * when JS is ready; otherwise nothing is posted. The payload is a fixed code point followed by
     * the message bytes, encoded by ProtoCodec and posted as a "finalLoadUrl" lifecycle message.
     */
    private fun loadFinalUrl(configPageId: Int, config: MessageLite, webApp: WebAppBox?) {
        runOrDefer {
            pageId = configPageId
            webAppBox = webApp
            if (isJsReady()) {
                onPageLoaded(pageId, webApp)
                ByteArrayOutputStream().use { encodeStream ->
                    Utf8Codec.writeCodePoint(encodeStream, 10510)
                    config.writeTo(encodeStream)
                    webViewJsBridge.postLifecycleProto2Web(ProtoCodec.encode(encodeStream.toByteArray()), "finalLoadUrl")
                }
            }
        }
    }

    /**
     * 页面切换
     * @param pageTurned 切换页面指令
     */
    open fun onPageTurned(pageTurned: WebRoomProto.PageTurned, webApp: WebAppBox?) {
        // Unlike loadFinalUrl, this posts without checking JS readiness. It then re-sends the
        // start or stop event to match the app's foreground state.
        runOrDefer {
            pageId = pageTurned.pageId
            webAppBox = webApp
            Log.d(TAG, "pageId: $pageId pageIndex: ${pageTurned.pageIndex} browserView: ${hashCode()}")
            ByteArrayOutputStream().use { stream ->
                Utf8Codec.writeCodePoint(stream, 10507)
                pageTurned.writeTo(stream)
                webViewJsBridge.postProto2Web(ProtoCodec.encode(stream.toByteArray()))
            }
            if (ForegroundTracker.isInForeground()) onActivityStart()
            else onActivityStop()
        }
    }

    /**
     * Not routed through runOrDefer, so it is posted even while a close is pending.
     */
    fun configAudioVolume(enabled: Boolean) {
        ByteArrayOutputStream().use { stream ->
            Utf8Codec.writeCodePoint(stream, 19001)
            val builder = WebUtilProto.AudioVolume.newBuilder()
            builder.setFlag(enabled)
            builder.build().writeTo(stream)
            webViewJsBridge.postProto2Web(ProtoCodec.encode(stream.toByteArray()))
        }
    }

    /**
     * 收尾期间把事件加入待运行队列，否则立即执行
     */
    protected fun runOrDefer(block: () -> Unit) {
        // Commands issued while closing wait for end, so they reach the page after it has finished
        // and been re-attached.
        if (inCloseToEnd) {
            pendingActions.add(block)
        } else block.invoke()
    }

    /**
     * 当前持有者不再使用该webview
     */
    open fun destroy(): Boolean {
        // Returns false without action if the browser is not in use or is already closing. Queued
        // actions are dropped even in those cases.
        Log.d(TAG, "[destroy] webViewJsBridge = $webViewJsBridge, webview = ${webView.hashCode()}")
        pendingActions.clear()
        if (!inUsing) return false
        inUsing = false
        if (inCloseToEnd) return false
        inCloseToEnd = true
        logEvent("destroy")
        onPageUnload(pageId, webAppBox)
        emitDestroyEvent()
        setReady(false)
        // The whitelist stays on for the closing window and end switches it off.
        webViewJsBridge.setProtoWhiteListEnabled(true)
        preReleaseBridge()
        destroyJob?.cancel()
        // With a wait of 3, end(1) fires after 3000 ms unless the page ends first through end(0).
        // With 0, end(2) runs at once.
        if (waitForEndDuration != 0f) {
            destroyJob = launch {
                delay(waitForEndDuration.toLong() * 1000)
                // Skips end if the timer was cancelled while delay was resuming.
                if (isActive) {
                    end(1)
                }
            }
        } else {
            end(2)
        }
        return true
    }

    fun getDestroyListener(): WebBrowser.DestroyListener? {
        return destroyListener
    }

    fun setDestroyListener(listener: DestroyListener?) {
        destroyListener = listener
    }

    /**
     * Codes 0 and 2 (web-driven or immediate) call onPageEnd, code 1 (timer) calls onPageFinish,
     * and any other value calls neither. Returns false unless a close is pending.
     */
    open fun end(wasted: Int): Boolean {
        if (!inCloseToEnd) return false
        inCloseToEnd = false
        logEvent("onWebEnd")
        when (wasted) {
            0, 2 -> onPageEnd(pageId, webAppBox)
            1 -> onPageFinish(pageId, webAppBox)
        }
        logEvent("onEnd")
        destroyJob?.cancel()
        webViewJsBridge.setProtoWhiteListEnabled(false)
        releaseWebViewFinal()
        // If setUsing was called again during the close, the web view is re-attached after
        // releaseWebViewFinal detached it.
        if (inUsing) {//有用户再次使用
            setUsing()
        }
        // Deferred commands replay only after re-attachment, so they reach the new bridge state.
        pendingActions.forEach {
            it.invoke()
        }
        pendingActions.clear()
        waitForEndDuration = 0f
        return true
    }

    /**
     * Runs only once, guarded by destroyed. A non-container browser leaves its parent at the
     * start, while a container browser leaves at the end unless the activity is finishing.
     */
    open fun destroyImmediately(shutdown: Boolean = false) {
        Log.d(TAG, "destroy immediately")
        if (destroyed) return
        destroyed = true

        if (!isJsbContainer) {
            (parent as ViewGroup?)?.removeView(this)
        }

        pendingActions.clear()
        destroy()

        // Shutdown forces a pending close to end now. Otherwise, releasing the web view waits in
        // the queue until end runs.
        if (shutdown) {
            if (inCloseToEnd) end(2)
            releaseWebView()
        } else {
            if (inCloseToEnd) {
                pendingActions.add { releaseWebView() }
            } else {
                releaseWebView()
            }
        }

        unregisterEventListener()
        lifecycleOwner?.lifecycle?.removeObserver(this)

        if (isJsbContainer && !finishing) {
            (parent as ViewGroup?)?.removeView(this)
        }
    }

    /**
     * Cancelling scopeJob ends the coroutine scope for good, so later launch calls start already
     * cancelled. The destroy listener is told last.
     */
    private fun releaseWebView() {
        Log.d(TAG, "[destroy webView] webview = ${webView.hashCode()}")
        scopeJob.cancel()
        destroyJob?.cancel()
        webViewJsBridge.finalRelease()
        webView.pause()
        destroyListener?.onDestroy(this)
    }

    fun pauseWebView() {
        webView.destroyView()
    }

    open fun emitDestroyEvent() {
        webViewJsBridge.emitDestroy()
    }

    private fun preReleaseBridge() {
        webViewJsBridge.preRelease()
    }

    /**
     * Clearing the hit areas makes every new touch be intercepted until the page reports areas
     * again.
     */
    private fun releaseWebViewFinal() {
        Log.d(TAG, "[release WebView final] webview = ${webView.hashCode()}")
        webViewJsBridge.finalRelease()
        webViewJsBridge.setWebView(null)
        hitAbleAreaIndex = -1
        hitAbleAreas.clear()
    }

    /**
     * An empty start event is framed under a fixed code. On IOException nothing is posted.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStart() {
        val startEvent = WebLifeCycleProto.StartEvent.newBuilder().build().toByteArray()
        try {
            ByteArrayOutputStream().use { outputStream ->
                ProtoCodec.writeMessage(outputStream, 10604, startEvent)
                var data = ProtoCodec.encode(outputStream.toByteArray())
                webViewJsBridge.postProto2Web(data)
            }
        } catch (e: IOException) {
            // 写入失败时忽略
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStop() {
        val endEvent = WebLifeCycleProto.FinishEvent.newBuilder().build().toByteArray()
        try {
            ByteArrayOutputStream().use { outputStream ->
                ProtoCodec.writeMessage(outputStream, 10603, endEvent)
                var data = ProtoCodec.encode(outputStream.toByteArray())
                webViewJsBridge.postProto2Web(data)
            }
        } catch (e: IOException) {
            // 写入失败时忽略
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityWillFinish() {
        // Applies only to container browsers whose activity is finishing. Shutdown runs 200 ms
        // later through the view's handler, and finishing is set at once so destroyImmediately
        // keeps the view in its parent.
        if (isJsbContainer) {
            if ((lifecycleOwner as Activity).isFinishing) {
                handler.postDelayed({
                    if (!destroyed) {
                        destroyImmediately(true)
                        destroyed = true
                    }
                }, 200)
                finishing = true
            }
        }
    }

    /**
     * Page hooks for subclasses, all empty by default: onPageReady and onPageReuse run from
     * loadUrlWithPage, onPageLoaded from loadFinalUrl, onPageUnload from destroy, and onPageEnd or
     * onPageFinish from end.
     */
    open fun onPageReady(pageId: Int, webAppBox: WebAppBox) {}
    open fun onPageReuse(pageId: Int, webAppBox: WebAppBox) {}
    open fun onPageUnload(pageId: Int, webAppBox: WebAppBox?) {}
    open fun onPageDestroy(pageId: Int, webAppBox: WebAppBox?) {}
    open fun onPageClose(pageId: Int, webAppBox: WebAppBox?) {}
    open fun onPageLoaded(pageId: Int, webAppBox: WebAppBox?) {}
    open fun onPageEnd(pageId: Int, webAppBox: WebAppBox?) {}
    open fun onPageFinish(pageId: Int, webAppBox: WebAppBox?) {}

    val isJsbContainer: Boolean get() = jsbContainerEnabled
    /**
     * Coroutines run on the main thread under scopeJob. The getter reads scopeJob at call time, so
     * its later declaration does not matter.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + scopeJob
    private val scopeJob = Job()

    /**
     * If the page registered no callback for eventName, a null callback name is passed on as is.
     */
    override fun onPayload(eventName: String, arg: String?) {
        val callBackFunction = callbackMap[eventName]
        Log.d(TAG, "[consumeEvent] webViewJsBridge = ${webViewJsBridge}, webview = ${webView.hashCode()}\n" +
                "callBackFn: $eventName ")
        getJsInterface().invokeWebEventCallback(callBackFunction, eventName, arg)
    }

    private fun unregisterEventListener() {
        EventBus2.unsubscribe(this)
        callbackMap.clear()
    }

    interface DestroyListener {
        fun onDestroy(webBrowser: WebBrowser)
    }

    /**
     * On a down event outside every hitable area the browser claims the whole gesture and the page
     * never sees it. Other actions use the FrameLayout default.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when(ev?.action) {
            MotionEvent.ACTION_DOWN -> !isInHitAbleArea(ev)
            else -> super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * webView console.log
     */
    fun setWebViewConsoleListener(listener: WebViewConsoleLogListener?) {
        getLiveWebView().webViewConsoleLogListener = listener
    }

    /**
     * Initialized after the init block because of declaration order, so logging works only once
     * construction has finished.
     */
    protected val logHelper = WebAppLogHelper()

    protected open fun logLoadUrl(url: String) {
        logHelper.logLoad(0, 0, webAppBox, url)
    }

    /**
     * Only the event name reaches the log helper, together with the current webAppBox.
     */
    protected open fun logEvent(eventName: String, vararg args: Any) {
        logHelper.logLifeCycle(0, 0, webAppBox, eventName)
    }
}
