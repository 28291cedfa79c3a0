/*
 * Placeholder BaseLiveWebView returned when no real web view could be built. It renders nothing
 * and ignores settings, scripts and JS interfaces, but on a page load it records the URL, shows
 * the web-view-disabled notice and logs the attempt with the client's scene so the failure is
 * visible.
 */
package com.vallenix.tutor.live.webview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.vallenix.tutor.live.frog.FrogLog

class NoLiveWebViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseLiveWebView(context, attrs, defStyleAttr) {

    companion object {
        private val logger = FrogLog.createLog("NoLiveWebViewImpl")
    }

    /**
     * Kept only so loadUrl can read its scene for logging.
     */
    private var webViewClient: ILiveBrowser.IWebviewClient? = null

    private var currentUrl: String = ""

    /**
     * Returns itself, since there is no inner web view to expose.
     */
    override val view: View
        get() = this

    override val url: String
        get() = currentUrl

    override fun setAllowFileAccessFromFileURLs(enabled: Boolean) {
        // do nothing
    }

    override fun setAllowUniversalAccessFromFileURLs(enabled: Boolean) {
        // do nothing
    }

    override fun setJavaScriptEnabled(enabled: Boolean) {
    }

    override fun setMediaPlaybackRequiresUserGesture(enabled: Boolean) {
    }

    override fun setTextZoom(zoom: Int) {
    }

    /**
     * Only URLs starting with "file" or "http" (which also covers "https") are recorded;
     * "javascript:" and others are ignored. Each such load shows the notice again and logs the URL
     * with the scene, null when no client was set.
     */
    override fun loadUrl(url: String) {
        if(url.startsWith("file") || url.startsWith("http")){
            currentUrl = url
            WebViewHelper.showWebViewDisabled()
            FrogReporter.withWebAppContext(
                    logger.putField("webViewUrl", url)
                            .putField("scene", webViewClient?.scene?.value),
                    webAppContext
            ).info("webView/loadUrl/noWebView")
        }

    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroyView() {
    }

    override fun setVisible(visible: Boolean) {
    }

    override fun setMixedContentMode() {
    }

    fun drawToCanvas(canvas: Canvas) {
    }

    /**
     * Always reads as empty; assigned values are discarded.
     */
    override var userAgentString: String
        get() = ""
        set(value) {
            // do nothing
        }

    override fun addJavascriptInterface(javascriptInterface: Any, name: String) {
        // do nothing
    }

    override fun setWebViewClient(webViewClient: ILiveBrowser.IWebviewClient) {
        this.webViewClient = webViewClient
    }

    override fun setOnScrollChangedCallback(callback: ILiveBrowser.IWebViewScroll) {
    }

    override fun setLocalStorage(enabled: Boolean) {
    }

    override fun setWebChromeClient() {
    }

    fun setDisableTouch(isDisable: Boolean) {
    }
}
