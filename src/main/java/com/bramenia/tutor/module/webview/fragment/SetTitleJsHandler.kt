/*
 * Sets the fragment's title bar text to the title carried in a JavaScript bridge request; null
 * requests do nothing and no reply is sent to the page.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bean.SetTitleBean

class SetTitleJsHandler(private val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {

    override fun call(bean: JsBridgeBean?) {
        if (bean != null) {
            val setTitleBean = bean as SetTitleBean
            fragment.titleBar.setTitle(setTitleBean.title)
        }
    }
}
