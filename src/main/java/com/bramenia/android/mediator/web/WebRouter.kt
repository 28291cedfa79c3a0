package com.bramenia.android.mediator.web

import android.net.Uri
import com.bramenia.android.mediator.webview.WebViewLinks

/**
 * The route that opens a plain web page: the web-view module's "tutor/openWebView" link, to be
 * opened with the arguments that the web-view router builds for a url.
 */
object WebRouter {

    /** The Uri that the Router hands to the web-view module's page. */
    @JvmStatic
    fun getWebPageUri(): Uri = WebViewLinks.openWebViewUri

    /** The same route, under the name that navigating callers use. */
    @JvmStatic
    fun getRoute(): Uri = getWebPageUri()
}
