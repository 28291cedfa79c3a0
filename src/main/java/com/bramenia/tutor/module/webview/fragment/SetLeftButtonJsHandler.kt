/*
 * Lets page JavaScript configure the title bar's left button by handing the request bean and the
 * browser to the setLeftButtonWithBean extension from the share package.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bean.SetLeftButtonBean
import com.bramenia.tutor.module.webview.share.setLeftButtonWithBean

class SetLeftButtonJsHandler(private val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {

    override fun call(bean: JsBridgeBean?) {
        if (bean != null) {
            val leftButtonBean = bean as SetLeftButtonBean
            fragment.titleBar.setLeftButtonWithBean(fragment.browser, leftButtonBean)
        }
    }
}
