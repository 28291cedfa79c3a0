/*
 * Declares WebView hooks: a list of UriRouter patterns, a callback when the URL changes, and
 * optional interception of resource requests.
 */
package com.bramenia.android.mediator.web

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.bramenia.android.mediator.uri.UriRouter

interface WebRequestHandler {
    val urlPatterns: List<UriRouter>
    fun onUrlChanged(context: Context, url: String?)
    fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse?
}
