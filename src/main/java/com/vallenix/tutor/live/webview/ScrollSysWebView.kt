/*
 * Wraps the system WebView to forward scroll changes to an optional callback. Construction goes
 * only through create, which reports any throwable and returns null so LiveBrowserFactory can fall
 * back.
 */
package com.vallenix.tutor.live.webview

import android.content.Context
import android.webkit.WebView

class ScrollSysWebView private constructor(ctx: Context) : WebView(ctx) {

    companion object {
        /**
         * Catches Throwable, not just exceptions, so errors raised while the web view is created
         * also yield null.
         */
        fun create(ctx: Context): ScrollSysWebView? {
            try {
                return ScrollSysWebView(ctx)
            } catch (t: Throwable) {
                WebViewHelper.reportException(t)
                return null
            }
        }
    }

    var onScrollChangedCallback: ILiveBrowser.IWebViewScroll? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.onScrollChanged(l, t, oldl, oldt)
    }
}
