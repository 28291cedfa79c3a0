/*
 * Acknowledges one page call and then dispatches it. run first answers the bean's callback on
 * jsBridge's web view. It then passes the bean, possibly null, to the handler when there is one.
 */
package com.bramenia.android.common.webview.bridge

/**
 * One bridge call, run on the UI thread: answers the page's callback for the bean, then hands
 * the bean to the handler registered for its type (a null bean when the page's argument did not
 * parse). The raw Base64 message is kept with the call.
 */
internal class BridgeCallTask(
    private val bean: BaseBean2?,
    private val handler: BridgeHandler?,
    private val jsBridge: JsBridge,
    private val data: String
) : Runnable {
    override fun run() {
        bean?.callback(jsBridge.webView)
        @Suppress("UNCHECKED_CAST")
        handler?.call(bean)
    }
}
