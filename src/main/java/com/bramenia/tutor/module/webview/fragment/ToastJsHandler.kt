/*
 * Shows a toast with the message from a JavaScript bridge request; fragment.toast() returns a
 * function that is then invoked with that message.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bean.ToastBean

class ToastJsHandler(private val fragment: CommonWebInterfaceBrowserFragment): BridgeHandler {

    override fun call(bean: JsBridgeBean?) {
        if (bean != null) {
            val toastBean = bean as ToastBean
            fragment.toast().invoke(toastBean.message)
        }
    }
}
