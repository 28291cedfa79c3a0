/*
 * Declares what a browser view must offer: loading a page or URL, setting text zoom, the user
 * agent, JavaScript, file-URL access, mixed content and touch, plus reload and destroy.
 */
package com.vallenix.tutor.live.webview

/**
 * Browser
 *
 */
interface LiveBrowser {

    /**
     * A marker interface with no members, passed to loadPage together with the URL.
     */
    interface Request2

    interface IWebviewClient


    fun loadPage(pageRequest: Request2, url: String)

    fun setTextZoom(textZoom: Int)

    fun setUserAgentString(userAgentString: String)

    fun getUserAgentString(): String

    fun setJavaScriptEnabled(javaScriptEnabled: Boolean)

    fun setAllowFileAccessFromFileURLs(allowUrls: Boolean)

    fun setAllowUniversalAccessFromFileURLs(allowUrls: Boolean)

    fun setDisableTouch(isDisable: Boolean)

    fun loadUrl(url: String)

    fun setMixedContentMode()

    fun destroy()

    fun reload()
}
