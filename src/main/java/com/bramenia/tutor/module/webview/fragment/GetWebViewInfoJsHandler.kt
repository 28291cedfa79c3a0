/*
 * Answers a page's request for web view information by replying on the fragment's browser with a
 * CommonWebInterfaceInfo holding a fixed version string.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.CommonWebInterfaceInfo
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bean.GetWebViewInfoBean

class GetWebViewInfoJsHandler(private val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {

    override fun call(bean: JsBridgeBean?) {
        if (bean != null) {
            val infoBean = bean as GetWebViewInfoBean
            // Null in the second slot marks success, as in the clipboard handler.
            infoBean.trigger(
                fragment.browser,
                null,
                CommonWebInterfaceInfo("1.3.0")
            )
        }
    }
}
