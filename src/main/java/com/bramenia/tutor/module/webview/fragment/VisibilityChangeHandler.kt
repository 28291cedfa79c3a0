/*
 * Subscribes the page to the fragment's visibility changes. It registers a listener through the
 * fragment's companion, and each time the listener fires it sends a JSON object such as
 * {"visible": false} back through the bean's trigger on the browser.
 */
package com.bramenia.tutor.module.webview.fragment

import com.google.gson.JsonObject
import com.bramenia.android.common.webview.bean.SetOnVisibilityChangeBean
import com.bramenia.android.common.webview.bridge.BaseBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.bridge.BridgeWebView

class VisibilityChangeHandler(private val fragment: CommonWebInterfaceBrowserFragment) : BridgeHandler {

    override fun call(o: BaseBean?) {
        o ?: return
        val bean = o as SetOnVisibilityChangeBean
        CommonWebInterfaceBrowserFragment.registerVisibilityListener(fragment, { visible ->
            val jsonObject = JsonObject().apply {
                addProperty("visible", visible)
            }
            bean.trigger(fragment.browser as BridgeWebView, null, jsonObject)
        })
    }
}
