/*
 * Bridge handler that closes the hosting fragment with its exit animation when the page sends a
 * close request; a null message is ignored.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bean.CloseWebViewBean
import com.bramenia.android.common.webview.bridge.BaseBean
import com.bramenia.android.common.webview.bridge.BridgeHandler

class CloseWebViewHandler(private val fragment: CommonWebInterfaceBrowserFragment) : BridgeHandler {

    override fun call(o: BaseBean?) {
        o ?: return
        val bean = o as CloseWebViewBean
        fragment.finishWithAnimation()
    }
}
