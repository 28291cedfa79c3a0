/*
 * Implements WebRequestHandler with no URL patterns, ignores URL changes and intercepts no
 * request.
 */
package com.bramenia.android.mediator.web

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.bramenia.android.mediator.uri.UriRouter

open class DefaultWebRequestHandler : WebRequestHandler {
    override val urlPatterns: List<UriRouter> = emptyList()
    override fun onUrlChanged(context: Context, url: String?) = Unit
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // A null response lets the WebView load the resource itself, as
        // WebViewClient.shouldInterceptRequest defines.
        return null
    }
}
