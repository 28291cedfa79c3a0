/*
 * Runs the bean's callback on the bridge's web view, then calls the handler; a null bean still
 * reaches the handler.
 */
package com.bramenia.android.common.webview.bridge

internal class GetImmerseStatusBarHeightTask(private val bean: BaseBean2?, private val handler: BridgeHandler?, private val jsBridge: JsBridge, private val data: String) : Runnable {
    override fun run() {
        bean?.callback(jsBridge.webView)
        handler?.call(bean)
    }
}
