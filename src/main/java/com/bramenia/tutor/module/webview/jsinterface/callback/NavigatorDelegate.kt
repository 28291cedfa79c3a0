/*
 * Navigation callbacks that take plain, possibly null strings and a flag rather than beans.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback



/**
 * Navigation requests from the page: back, another web page, a native page.
 */
interface NavigatorDelegate {
    fun back()

    fun openWebView(url: String?, title: String?)

    fun navigateNative(nativeUrl: String?, closeWebview: Boolean)

    fun onJsLoadComplete()
}
