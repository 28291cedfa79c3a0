/*
 * Copies text from a JavaScript bridge request to the clipboard and replies to the page through
 * trigger on the fragment's browser.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.helper2.copyToClipboard
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bean.CopyToClipboardBean

class CopyToClipboardJsHandler(private val fragment: CommonWebInterfaceBrowserFragment) :
    BridgeHandler {

    override fun call(bean: JsBridgeBean?) {
        if (bean != null) {
            val copyBean = bean as CopyToClipboardBean
            val context = fragment.context
            // A null context or a false copy result both send the error reply, and return stops
            // the null-code success reply from also firing.
            if (context == null || !context.copyToClipboard(copyBean.text)) {
                // copy failed
                copyBean.trigger(fragment.browser, 2800)
                return
            }
            copyBean.trigger(fragment.browser, null)
        }
    }
}
