/*
 * Wraps a caller-supplied ScrollX5WebView inside a BaseLiveWebView container. It forwards
 * settings, URL loading and scroll callbacks to that view, and routes X5 client callbacks into
 * logging and the caller's ILiveBrowser.IWebviewClient. Construction adds the web view at full
 * size, installs the default client and starts the JavaScriptResponsiveDetector. In test mode it
 * also enables remote debugging, installs the console-logging chrome client and registers on
 * EventBus for DebugEvent. Each console message fans out to the common log, the WebGL listener,
 * the responsiveness detector and the WebGL error reporter. pause stops the detector, destroys the
 * wrapped web view and, in test mode, unregisters from EventBus.
 */
package com.vallenix.tutor.live.webview

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.util.isWebGlError
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.CommonLogManager
import com.bramenia.android.track.RouterLogger
import com.bramenia.android.webapp.WebAppPaths
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * liveX5CoreWebview has no default value, so every overload that JvmOverloads generates for Java
 * still requires it; only attrs and defStyleAttr can be omitted.
 */
class X5CoreWebView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        liveX5CoreWebview: ScrollX5WebView
) : BaseLiveWebView(context, attrs, defStyleAttr) {

    /**
     * Holds the same instance as webview, so LiveWebView.view hands out the X5 view itself rather
     * than this container.
     */
    override val view: View

    private val webview: ScrollX5WebView
    /**
     * Receives console messages and is started in init and stopped in pause.
     */
    private val responsiveDetector: JavaScriptResponsiveDetector
    /**
     * Gets each console message with its raw message level, unlike responsiveDetector, which gets
     * the level as text.
     */
    private val browserBridge: WebGLErrorReporter

    /**
     * All three fields are assigned before addView and start(), because the detector and reporter
     * are built with this instance and the later steps use webview.
     */
    init {
        this.webview = liveX5CoreWebview
        this.responsiveDetector = JavaScriptResponsiveDetector(this)
        this.browserBridge = WebGLErrorReporter(this)
        this.view = webview

        // -1 is MATCH_PARENT for both width and height, so the web view fills this container.
        addView(webview, -1, -1)
        // A transparent background lets whatever is behind the container show through until the
        // page paints.
        webview.setBackgroundColor(Color.TRANSPARENT)
        if (Config.isTestMode()) {
            WebView.setWebContentsDebuggingEnabled(true)
            // Outside test mode this constructor installs no chrome client, so console messages
            // reach the detector and reporter only if setWebChromeClient is called elsewhere.
            setWebChromeClient()
            // Registration lets onEvent receive DebugEvent; pause unregisters under the same
            // Config.isTestMode() condition.
            EventBus.getDefault().register(this)
        }
        // Installs the default client; a later setWebViewClient call replaces this X5 client with
        // one bound to the new IWebviewClient.
        setWebViewClient(ILiveBrowser.DEFAULT)

        responsiveDetector.start()
    }

    override fun destroyView() {
    }

    override val url: String
        get() = webview.url ?: ""

    override fun loadUrl(url: String) {
        webview.loadUrl(url)
    }

    override fun pause() {
        // The detector is stopped before the web view is destroyed, so it no longer runs against a
        // destroyed view.
        responsiveDetector.stop()

        webview.destroy()
        if (Config.isTestMode()) {
            EventBus.getDefault().unregister(this)
        }
    }



    override fun setTextZoom(zoom: Int) {
        webview.settings.textZoom = zoom
    }

    override fun setJavaScriptEnabled(enabled: Boolean) {
        webview.settings.javaScriptEnabled = enabled
    }

    override fun addJavascriptInterface(obj: Any, name: String) {
        webview.addJavascriptInterface(obj, name)
    }

    override fun setMixedContentMode() {
        // X5 takes the standard WebSettings values; ALWAYS_ALLOW lets HTTPS pages load HTTP
        // subresources.
        webview.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    override var userAgentString: String
        get() {
            // Any exception while reading the settings is swallowed, and the getter then returns
            // the empty string.
            var result = ""
            try {
                result = webview.settings.userAgentString
            } catch (e: Exception) {
                // ignored
            }

            return result
        }
        set(userAgent) {
            webview.settings.userAgentString = userAgent
        }

    fun setDisableTouch(isDisable: Boolean) {
        // disableTouch is inherited from BaseLiveWebView; this class only sets it.
        disableTouch = isDisable
    }

    override fun setLocalStorage(enabled: Boolean) {
        webview.settings.domStorageEnabled = enabled
    }

    override fun setAllowFileAccessFromFileURLs(enabled: Boolean) {
        webview.settings.setAllowFileAccessFromFileURLs(enabled)
    }

    override fun setAllowUniversalAccessFromFileURLs(enabled: Boolean) {
        webview.settings.setAllowUniversalAccessFromFileURLs(enabled)
    }

    /**
     * Every callback reads webViewClient.scene.value when it fires, so the logs carry the scene
     * current at that moment. Events are logged through FrogReporter with webAppContext attached.
     */
    override fun setWebViewClient(webViewClient: ILiveBrowser.IWebviewClient) {
        webview.setWebViewClient(object : WebViewClient() {

            override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, s, bitmap)
                FrogReporter.withWebAppContext(
                        LOGGER
                                .putField("webViewUrl", s)
                                .putField("scene", webViewClient.scene.value),
                        webAppContext
                )
                        .info("webView/onPageStarted")
                // The caller is notified after logging, with the same possibly-null URL.
                webViewClient.onPageStarted(s)
            }


            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                FrogReporter
                        .withWebAppContext(
                                LOGGER
                                        .putField("resourceUrl", url)
                                        .putField("scene", webViewClient.scene.value),
                                webAppContext
                        )
                        .info("webView/onLoadResource")
            }

            override fun onReceivedError(webView: WebView?, err: Int, desc: String?, failUrl: String?) {
                super.onReceivedError(webView, err, desc, failUrl)
                RouterLogger.error(WebAppPaths.Builder.runtimePath("onReceivedError")) {
                    putExtra("loadUrl", webView?.url)
                    putExtra("resourceUrl", failUrl)
                    putExtra("errorCode", err.toString())
                    putExtra("errorMsg", desc)
                    putExtra("scene", webViewClient.scene.value)
                    FrogReporter.attachWebAppContext(
                            this,
                            webAppContext
                    )
                }
                // Only this network-level error calls onPageError; HTTP error responses below are
                // logged but do not notify the caller.
                webViewClient.onPageError()
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                RouterLogger.error(
                        WebAppPaths.Builder.runtimePath("onReceivedHttpError")
                ) {
                    putExtra("loadUrl", view?.url)
                    // When request is null this records the text "null" instead of leaving the
                    // extra out.
                    putExtra("resourceUrl", request?.url.toString())
                    putExtra("errorResponse", errorResponse?.toString())
                    putExtra("scene", webViewClient.scene.value)
                    FrogReporter.attachWebAppContext(
                            this,
                            webAppContext
                    )
                }
            }

            override fun onScaleChanged(webView: WebView?, oldScale: Float, newScale: Float) {
                super.onScaleChanged(webView, oldScale, newScale)
                FrogReporter.withWebAppContext(
                        LOGGER
                                .putField("webViewUrl", webView?.url)
                                .putField("oldScale", oldScale)
                                .putField("newScale", newScale)
                                .putField("scene", webViewClient.scene.value),
                        webAppContext
                )
                        .info("webView/onScaleChanged")
            }

            // Blank-screen detection is logged at error level and, unlike the other callbacks,
            // without the scene field.
            override fun onDetectedBlankScreen(url: String?, status: Int) {
                super.onDetectedBlankScreen(url, status)
                FrogReporter.withWebAppContext(
                        LOGGER
                                .putField("url", url)
                                .putField("status", status),
                        webAppContext
                ).error("webView/onDetectedBlankScreen")
            }


            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                FrogReporter.withWebAppContext(
                        LOGGER
                                .putField("webViewUrl", s)
                                .putField("scene", webViewClient.scene.value),
                        webAppContext
                )
                        .info("webView/onPageFinished")
                // The current URL is stored before onPageFinished runs, so the caller's handler
                // already sees the finished page's URL.
                webViewClient.setCurrentUrl(s)
                webViewClient.onPageFinished(s)
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
                // In test mode any URL starting with "http" (so both http and https) is loaded in
                // this same web view and reported as handled. Every other case, including API
                // levels below Lollipop, falls through to the default handling.
                if (Config.isTestMode() && webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val url = webResourceRequest?.url?.toString()
                    if (url != null && url.startsWith("http")) {
                        webView.loadUrl(url)
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                // Same test-mode rule for the string overload, without an API-level check.
                if (Config.isTestMode() && webView != null && url != null && url.startsWith("http")) {
                    webView.loadUrl(url)
                    return true
                }
                return super.shouldOverrideUrlLoading(webView, url)
            }

            override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
                // Only inspects the URL; returning null lets X5 load the resource normally.
                ResourceChecker.checkUrlValue(url)
                return null
            }

            override fun shouldInterceptRequest(webView: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                ResourceChecker.checkTbsRequest(request)
                // A response from WebViewDNS takes precedence; when it returns null the default
                // interception result is used.
                return WebViewDNS.shouldInterceptRequest(webView, request) ?: super.shouldInterceptRequest(webView,
                        request)
            }
        })
    }

    override fun setWebChromeClient() {
        webview.setWebChromeClient(object : WebChromeClient() {

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    // Built as an offline log entry carrying source, line, level and message text,
                    // and dispatched for every non-null message.
                    val log = CommonLog.Builder("/X5CoreWebView/onConsoleMessage").apply {
                        offline(true)
                        putExtra("sourceId", consoleMessage.sourceId().toString())
                        putExtra("lineNumber", consoleMessage.lineNumber().toString())
                        putExtra("messageLevel", consoleMessage.messageLevel().toString())
                        putExtra("message", consoleMessage.message().toString())
                    }.build()
                    CommonLogManager.dispatchLog(log)

                    // WebGL Error
                    if (consoleMessage.message().isWebGlError()) {
                        // The listener is nullable and is notified only for messages that
                        // isWebGlError matches.
                        webViewConsoleLogListener?.onLogReceived()
                    }

                    responsiveDetector.onConsoleMessage(
                            consoleMessage.sourceId(),
                            consoleMessage.lineNumber().toString(),
                            consoleMessage.messageLevel().toString(),
                            consoleMessage.message()
                    )

                    browserBridge.logConsoleMessage(
                            consoleMessage.sourceId(),
                            consoleMessage.lineNumber().toString(),
                            consoleMessage.messageLevel(),
                            consoleMessage.message()
                    )
                }

                // Returns the default result, so the console message still gets X5's normal
                // handling after being forwarded.
                return super.onConsoleMessage(consoleMessage)
            }
        })
    }

    override fun setVisible(isVisible: Boolean) {
        // Visibility is expressed only through the drawing cache; nothing here changes the view's
        // own visibility.
        webview.isDrawingCacheEnabled = isVisible
    }

    override fun resume() {
        // Rebuilds the drawing cache, which setVisible(true) enables.
        webview.buildDrawingCache()
    }

    fun drawToCanvas(canvas: Canvas) {
        // Draws the wrapped web view's current contents onto a caller-supplied canvas, for example
        // for snapshots.
        webview.draw(canvas)
    }

    override fun setOnScrollChangedCallback(onScroll: ILiveBrowser.IWebViewScroll) {
        webview.onScrollChangedCallback = onScroll
    }

    override fun setMediaPlaybackRequiresUserGesture(require: Boolean) {
        webview.settings.mediaPlaybackRequiresUserGesture = require
    }

    /**
     * EventBus delivers DebugEvent here only while registered, which means in test mode between
     * construction and pause.
     */
    @Subscribe
    fun onEvent(event: DebugEvent) {
        // Replaces the current page with X5's fixed debug page.
        loadUrl("http://debugx5.qq.com")
    }

    /**
     * Carries no data; posting any instance triggers onEvent in every registered web view.
     */
    class DebugEvent

    companion object {
        /**
         * One logger is shared by all instances; each callback adds its fields to it before
         * logging.
         */
        private val LOGGER: IDebugLog = FrogLog.createLog("X5CoreWebView")
    }
}
