/*
 * Places a caller-supplied ScrollSysWebView inside this container and carries out the
 * BaseLiveWebView operations on it, mostly through its WebSettings. Construction installs a chrome
 * client and a default web view client, then starts the JavaScript responsiveness detector; pause
 * stops the detector and destroys the inner view. The web view client wraps whichever ILiveBrowser
 * client is set. It logs page start, page finish and load errors with that client's scene and the
 * web app context, then forwards them, and it passes every request through ResourceChecker and
 * WebViewDNS. Every console message goes to the WebGL check, the detector and the WebGL error
 * reporter.
 */
package com.vallenix.tutor.live.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.util.isWebGlError
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.track.RouterLogger
import com.bramenia.android.webapp.WebAppPaths

/**
 * Wraps a caller-supplied ScrollSysWebView (the system web view) and forwards the live-browser
 * operations to it, as X5CoreWebView does for the X5 web view. The wrapped view fills this
 * container and is exposed as view.
 */
class SysCoreWebView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        inner: ScrollSysWebView
) : BaseLiveWebView(context, attrs, defStyleAttr) {

    override val view: View

    private val webview: ScrollSysWebView = inner
    private val responsiveDetector: JavaScriptResponsiveDetector
    private val browserBridge: WebGLErrorReporter

    init {
        // Both helpers are built before the clients are installed, because the chrome client set
        // below uses them on every console message.
        this.responsiveDetector = JavaScriptResponsiveDetector(this)
        this.browserBridge = WebGLErrorReporter(this)
        this.view = webview

        // -1 is MATCH_PARENT for width and height, so the inner view fills this container.
        addView(webview, -1, -1)
        // Transparent, so whatever lies behind this container shows where the page paints nothing.
        webview.setBackgroundColor(Color.TRANSPARENT)
        if (Config.isTestMode()) {
            // Switched on only in test mode; the setting is static and covers every web view in
            // the process.
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // The console is always watched: the responsiveness detector reads its replies there.
        setWebChromeClient()
        // A default client is installed at once, so page logging and request interception work
        // before any caller sets its own. A later setWebViewClient replaces this wrapper entirely.
        setWebViewClient(ILiveBrowser.DEFAULT)

        // Started last, after the chrome client that feeds it console messages is in place.
        responsiveDetector.start()
    }

    override val url: String
        get() = webview.url ?: ""

    override fun loadUrl(url: String) {
        webview.loadUrl(url)
    }

    override var userAgentString: String
        get() {
            // Any exception while reading gives an empty string; the setter has no such guard.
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

    /**
     * A percentage of the default text size; 100 leaves text unchanged.
     */
    override fun setTextZoom(zoom: Int) {
        webview.settings.textZoom = zoom
    }

    override fun setJavaScriptEnabled(enabled: Boolean) {
        webview.settings.javaScriptEnabled = enabled
    }

    override fun addJavascriptInterface(obj: Any, name: String) {
        // The object becomes visible to page scripts under name; pages already loaded see it only
        // after their next load.
        webview.addJavascriptInterface(obj, name)
    }

    override fun setMixedContentMode() {
        // Lets a page from a secure origin load resources over plain HTTP as well.
        webview.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    override fun setLocalStorage(localStorage: Boolean) {
        webview.settings.domStorageEnabled = localStorage
    }

    override fun setAllowFileAccessFromFileURLs(allow: Boolean) {
        webview.settings.allowFileAccessFromFileURLs = allow
    }

    override fun setAllowUniversalAccessFromFileURLs(allow: Boolean) {
        webview.settings.allowUniversalAccessFromFileURLs = allow
    }

    override fun setMediaPlaybackRequiresUserGesture(required: Boolean) {
        webview.settings.mediaPlaybackRequiresUserGesture = required
    }

    fun setDisableTouch(isDisable: Boolean) {
        disableTouch = isDisable
    }

    override fun setOnScrollChangedCallback(scrollCallback: ILiveBrowser.IWebViewScroll) {
        webview.onScrollChangedCallback = scrollCallback
    }

    /**
     * The caller's client is wrapped, so every callback is logged with its scene and the web-app
     * context before being forwarded.
     */
    override fun setWebViewClient(webViewClient: ILiveBrowser.IWebviewClient) {
        // Each call builds a new platform client around the given one, so only the client set last
        // receives callbacks.
        webview.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                FrogReporter.withWebAppContext(
                        LOGGER.putField("webViewUrl", url)
                                .putField("scene", webViewClient.scene.value),
                        webAppContext
                ).info("webView/onPageStarted")
                webViewClient.onPageStarted(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                RouterLogger.error(WebAppPaths.Builder.runtimePath("onReceivedError")) {
                    putExtra("loadUrl", view?.url)
                    putExtra("resourceUrl", request?.url?.toString())
                    // A null error leaves both errorCode and errorMsg null.
                    putExtra("errorCode", error?.errorCode?.toString())
                    putExtra("errorMsg", error?.description?.toString())
                    putExtra("scene", webViewClient.scene.value)
                    FrogReporter.attachWebAppContext(this, webAppContext)
                }
                // The platform calls this for failed subresources as well as the main page, and
                // every call reaches onPageError.
                webViewClient.onPageError()
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                // HTTP errors are only logged; the caller's client is not told about them.
                RouterLogger.error(WebAppPaths.Builder.runtimePath("onReceivedHttpError")) {
                    putExtra("loadUrl", view?.url)
                    // With no request this gives the text "null" instead of a null extra, since
                    // toString runs on the null value.
                    putExtra("resourceUrl", request?.url.toString())
                    putExtra("errorResponse", errorResponse?.statusCode?.toString())
                    putExtra("scene", webViewClient.scene.value)
                    FrogReporter.attachWebAppContext(this, webAppContext)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                FrogReporter.withWebAppContext(
                        LOGGER.putField("webViewUrl", url)
                                .putField("scene", webViewClient.scene.value),
                        webAppContext
                ).info("webView/onPageFinished")
                // The url is recorded on the caller's client before onPageFinished is forwarded,
                // so the client already holds the finished url while handling it.
                webViewClient.setCurrentUrl(url)
                webViewClient.onPageFinished(url)
            }

            override fun onRenderProcessGone(view: WebView, detail: android.webkit.RenderProcessGoneDetail): Boolean {
                // The answer comes entirely from the caller's client. False tells the platform the
                // loss was not handled, and the platform then ends the app's process.
                return webViewClient.onRenderProcessGone(view, detail)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // ResourceChecker sees every request first. A null from WebViewDNS falls back to
                // the base class, whose null lets the web view load the request itself.
                ResourceChecker.checkRequest(request)
                return WebViewDNS.shouldInterceptRequest(view, request)
                        ?: super.shouldInterceptRequest(view, request)
            }
        }
    }

    override fun setWebChromeClient() {
        webview.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    // A message that passes the WebGL check only notifies the listener; it still
                    // goes on to the detector and the reporter below.
                    if (it.message().isWebGlError()) {
                        webViewConsoleLogListener?.onLogReceived()
                    }
                    // The detector gets the level as text, while the reporter gets the
                    // MessageLevel value.
                    responsiveDetector.onConsoleMessage(
                            it.sourceId(),
                            it.lineNumber().toString(),
                            it.messageLevel().toString(),
                            it.message()
                    )
                    browserBridge.logConsoleMessage(
                            it.sourceId(),
                            it.lineNumber().toString(),
                            it.messageLevel(),
                            it.message()
                    )
                }
                // Returns the base class result, so the message is not marked as handled here.
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    override fun setVisible(isVisible: Boolean) {
        // Only the drawing cache is toggled; the inner view's own visibility is not changed.
        webview.isDrawingCacheEnabled = isVisible
    }

    override fun resume() {
        // Rebuilds the drawing cache only; the detector that pause stops is not restarted here.
        webview.buildDrawingCache()
    }

    /**
     * Destroys the wrapped view, as X5CoreWebView does.
     */
    override fun pause() {
        // Stops the detector before destroying the view it watches. A destroyed WebView must not
        // be used again, so this view cannot load pages after pause.
        responsiveDetector.stop()
        webview.destroy()
    }

    /**
     * Empty, because the inner view is already destroyed in pause.
     */
    override fun destroyView() {
    }

    fun drawToCanvas(canvas: Canvas) {
        webview.draw(canvas)
    }

    companion object {
        private val LOGGER: IDebugLog = FrogLog.createLog("SysCoreWebView")
    }
}
