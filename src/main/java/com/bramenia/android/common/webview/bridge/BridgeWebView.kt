/*
 * Redeclares IWebViewLike's loadUrl and post as the bridge's own web view interface.
 */
package com.bramenia.android.common.webview.bridge

import com.bramenia.android.common.webview.base.IWebViewLike

interface BridgeWebView : IWebViewLike {

    override fun loadUrl(url: String)

    override fun post(runnable: Runnable): Boolean

}
