/*
 * Creates WebView and BrowserView instances and calls static WebView setup methods, each inside
 * runSafely. Any Exception thrown there is logged as a webview-unavailable debug event with its
 * message instead of propagating, so the creation methods return null and callers must handle a
 * missing view.
 */
package com.bramenia.tutor.module.webview.base.browser

import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.bramenia.tutor.infra.debug.LogEvent

/**
 * WebView 的工厂方法
 */
object WebViewFactory {
    /**
     * webView创建初始化的基本方法
     */
    fun getWebView(context: Context): WebView? {
        return runSafely { WebView(context) }
    }

    @JvmStatic
    fun getBrowserView(context: Context): BrowserView? {
        return runSafely { BrowserView(context) }
    }

    /**
     * 执行 block，出现异常时记录 WebView 不可用并返回 null
     */
    private inline fun <T> runSafely(block: () -> T): T? {
        // Only Exception is caught, so Errors thrown by the block still propagate to the caller.
        return try {
            block()
        } catch (e: Exception) {
            logWebViewDisable(e)
            null
        }
    }

    @JvmStatic
    fun logWebViewDisable(e: Exception) {
        LogEvent.create("/debug/webview/unavailable")
            .put("errorMessage", e.message)
            .send()
    }

    @JvmStatic
    fun enableSlowWholeDocumentDraw() {
        // enableSlowWholeDocumentDraw exists only from API 21, so older devices skip the call
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            runSafely {
                WebView.enableSlowWholeDocumentDraw()
            }
        }
    }

    @JvmStatic
    fun setWebContentsDebuggingEnabled(enabled: Boolean) {
        runSafely {
            WebView.setWebContentsDebuggingEnabled(enabled)
        }
    }
}
