/*
 * Forwards the embedded web view's page-finish and error events to an optional load listener, and
 * hides the mask view when a page finishes. After a renderer crash it can put a new browser into
 * the crashed one's parent slot, with the same index and layout params, then reload the URL.
 */
package com.bramenia.tutor.module.embeddedweb

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.annotation.TargetApi
import android.view.ViewGroup
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.webview.base.browser.BrowserView
import com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient
import com.bramenia.tutor.module.webview.base.browser.WebViewFactory

class LoadingWebViewClient(
    private val embeddedWebView: EmbeddedWebView,
    private val loadListener: EmbeddedWebView.LoadListener?,
    private val crashedBrowser: BrowserView,
    private val fragment: BaseFragment,
    fragment1: BaseFragment
) : TutorWebViewClient(fragment1) {

    /**
     * Returning true tells WebView the app handled the crash. Returning false leaves it unhandled,
     * which on Android ends the app process; that happens when auto reload is off or no new
     * browser can be built.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        loadListener?.onReceivedError(view.url, "onRenderProcessGone", "WebView渲染进程Crash")
        if (!embeddedWebView.autoReloadUrlOnRenderProcessGone) {
            return false
        }
        try {
            val newBrowser = WebViewFactory.getBrowserView(crashedBrowser.context) ?: return false
            // The new browser takes the crashed one's id, and the id cache is cleared so later
            // lookups find the new view, not the destroyed one.
            newBrowser.id = crashedBrowser.id
            embeddedWebView.clearFindViewByIdCache()
            val crashedBrowserParent = crashedBrowser.parent as ViewGroup
            val index = crashedBrowserParent.indexOfChild(crashedBrowser)
            val layoutParams = crashedBrowser.layoutParams
            // Adding at the crashed view's index before removing it keeps sibling order unchanged.
            crashedBrowserParent.addView(newBrowser, index, layoutParams)
            crashedBrowserParent.removeView(crashedBrowser)
            crashedBrowser.destroy()
            view.url?.let { newBrowser.loadUrl(it) }
        } catch (throwable: Throwable) {
            // A failed swap is only logged with its stack trace and URL; the method still returns
            // true below.
            LogEvent.create("/debug/EmbeddedWebView/onRenderProcessGone/exception")
                .put("exception", Log.getStackTraceString(throwable))
                .put("loadUrl", view.url)
                .send()
        }
        return true
    }

    /**
     * 页面开始
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    /**
     * 页面完成
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (embeddedWebView.findCachedViewById(R.id.maskView) as FrameLayout).visibility = View.GONE
        loadListener?.onPageFinished(url)
    }

    /**
     * 证书错误
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling refuses the bad certificate, so the load stops; the whole embedded view is
        // then hidden before the listener is told.
        handler?.cancel()
        embeddedWebView.visibility = View.GONE
        loadListener?.onReceivedError(view?.url, "receivedSslError", "{failingUrl: ${error?.url}}")
    }


    /**
     * 接受到错误
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        loadListener?.onReceivedError(view?.url, "receivedError", "{failingUrl: $failingUrl, description: $description, errorCode: $errorCode}")
    }

    /**
     * 接受到 http 错误
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // The status code and reason phrase are packed into the listener's detail string.
        loadListener?.onReceivedError(view?.url, "receivedHttpError", "{failingUrl: ${request?.url}, reasonPhrase: ${errorResponse?.reasonPhrase}, statusCode: ${errorResponse?.statusCode}}")
    }

}
