/*
 * Lets page JavaScript configure the title bar's right button by handing the request bean and the
 * browser to the setRightButtonWithBean extension from the share package.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bean.SetRightButtonBean
import com.bramenia.tutor.module.webview.share.setRightButtonWithBean

class SetRightButtonJsHandler(private val fragment: CommonWebInterfaceBrowserFragment):BridgeHandler {

    override fun call(bean: JsBridgeBean?) {
        if (bean != null) {
            val rightButtonBean = bean as SetRightButtonBean
            fragment.titleBar.setRightButtonWithBean(fragment.browser, rightButtonBean)
        }
    }
}
