/*
 * Wraps the X5 WebView to forward scroll changes to an optional callback. Construction goes only
 * through create, which reports any throwable and returns null so LiveBrowserFactory can fall
 * back.
 */
package com.vallenix.tutor.live.webview

import android.content.Context
import com.tencent.smtt.sdk.WebView

class ScrollX5WebView private constructor(ctx: Context): WebView(ctx) {

    companion object {
        /**
         * Catches Throwable, so errors raised while the X5 core builds the view also yield null
         * instead of propagating.
         */
        fun create(ctx: Context): ScrollX5WebView? {
            try {
                return ScrollX5WebView(ctx)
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
