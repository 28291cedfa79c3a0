/*
 * Bridge handler that tells the hosting fragment the page's scripts have finished loading by
 * calling onJsLoadComplete; a null message is ignored.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bean.JsLoadCompleteBean
import com.bramenia.android.common.webview.bridge.BaseBean
import com.bramenia.android.common.webview.bridge.BridgeHandler

class JsLoadCompleteHandler(private val fragment: CommonWebInterfaceBrowserFragment) : BridgeHandler {

    override fun call(o: BaseBean?) {
        o ?: return
        val bean = o as JsLoadCompleteBean
        fragment.onJsLoadComplete()
    }
}
