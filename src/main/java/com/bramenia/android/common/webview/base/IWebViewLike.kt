/*
 * Keeps the JS bridge off any concrete web view class: the bridge needs only loadUrl and post.
 */
package com.bramenia.android.common.webview.base

/**
 * What the JS bridge needs of a web view: running a `javascript:` url and posting to its thread.
 * A WebView subclass satisfies it with its own loadUrl and post.
 */
interface IWebViewLike {

    fun loadUrl(url: String)

    fun post(runnable: Runnable): Boolean

}
