/*
 * Registers one URI router, passes each URL change to WebViewCookieHelper, and lets WebViewDNS
 * handle resource requests.
 */
package com.vallenix.tutor.exp.webview.router

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.vallenix.tutor.live.cookie.WebViewCookieHelper
import com.vallenix.tutor.live.webview.WebViewDNS
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.android.mediator.web.WebRequestHandler

/**
 * Exp 下现在所有的 WebView 场景
 */
class WebViewRouterProvider : WebRequestHandler {

  /**
   * A getter rather than a stored value, so the later-declared routers list is already set when
   * read.
   */
  override val urlPatterns: List<UriRouter> get() {
   return routers
  }

  override fun onUrlChanged(context: Context, url: String?) {
    WebViewCookieHelper.prepareWebView(context, url)
  }

  override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {

    // A null result lets the WebView load the request itself.
    return WebViewDNS.shouldInterceptRequest(view, request)
  }

  private val routers = listOf<UriRouter>(ProtoWebViewRouter())
}
