/*
 * Small wrappers for process-wide WebView settings and for reporting WebView failures. The setting
 * calls catch any Throwable and log it, so a device whose WebView is unavailable does not crash
 * the caller.
 */
package com.vallenix.tutor.live.webview

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.webkit.WebView
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.res.R
import com.bramenia.android.common.util.ToastUtils

object WebViewHelper {
    private val logger: IDebugLog = FrogLog.createLog("WebViewHelper")

    @JvmStatic
    fun showWebViewDisabled() {
        ToastUtils.show(R.string.webview_disabled)
    }

    @SuppressLint("NewApi")
    fun enableSlowWholeDocumentDraw() {
        // The API exists only from Lollipop on, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                WebView.enableSlowWholeDocumentDraw()
            } catch (e: Throwable) {
                Log.e("WebViewHelper", "WebView可能被禁用了", e)
            }
        }
    }

    @SuppressLint("WebViewApiAvailability")
    fun setDebugEnabled(enabled:Boolean){
        try {
            WebView.setWebContentsDebuggingEnabled(enabled)
        } catch (e: Throwable) {
            Log.e("WebViewHelper", "WebView可能被禁用了", e)
        }
    }

    @JvmStatic
    fun reportException(e: Throwable, logger: IDebugLog = this.logger) {
        logger.putThrowable("exception", e).info("webViewDisabled")
    }
}
