/*
 * Chooses which BaseLiveWebView implementation to build: the X5 core when X5WebViewManager reports
 * it ready, otherwise the system WebView. forceSysCore selects the system core, but only while
 * Config reports test mode. When the chosen web view cannot be constructed, its create returns
 * null and the factory returns a NoLiveWebViewImpl instead, so callers always receive a view.
 */
package com.vallenix.tutor.live.webview

import android.content.Context
import com.bramenia.android.common.configuration.Config

object LiveBrowserFactory {

    private enum class BrowserType {
        SYS_CORE,
        X5_CORE
    }

    /**
     * Has no effect outside test mode.
     */
    var forceSysCore = false

    @JvmStatic fun create(context: Context): BaseLiveWebView {
        return when (selectBrowserType()) {
            BrowserType.X5_CORE -> createX5View(context)
            BrowserType.SYS_CORE -> createSysView(context)
        }
    }

    private fun createX5View(context: Context): BaseLiveWebView {
        val x5 = ScrollX5WebView.create(context)
        return if (x5 != null) X5CoreWebView(context, liveX5CoreWebview = x5) else NoLiveWebViewImpl(context)
    }

    private fun createSysView(context: Context): BaseLiveWebView {
        val sys = ScrollSysWebView.create(context)
        return if (sys != null) SysCoreWebView(context, inner = sys) else NoLiveWebViewImpl(context)
    }

    private fun selectBrowserType(): BrowserType {
        if (forceSysCore && Config.isTestMode()) {
            return BrowserType.SYS_CORE
        }
        return if (X5WebViewManager.isX5Ready()) BrowserType.X5_CORE else BrowserType.SYS_CORE
    }
}
