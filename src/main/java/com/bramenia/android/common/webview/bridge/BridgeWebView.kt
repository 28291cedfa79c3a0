package com.bramenia.android.common.webview.bridge

interface BridgeWebView {

    fun loadUrl(url: String)

    fun post(runnable: Runnable): Boolean

}
