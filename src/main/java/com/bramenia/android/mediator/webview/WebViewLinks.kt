/*
 * Exposes the open-web-view Uri, built once from a fixed path and returned by a getter.
 */
package com.bramenia.android.mediator.webview

import android.net.Uri
import com.bramenia.android.common.helper2.toNativeUri

object WebViewLinks {
    /**
     * Built once at object initialization, so every read of openWebViewUri returns the same Uri
     * instance.
     */
    private val OPEN_WEB_VIEW_URI = "tutor/openWebView".toNativeUri()

    @JvmStatic
    val openWebViewUri: Uri
        get() = OPEN_WEB_VIEW_URI
}
