package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.DoShareBean
import com.bramenia.android.common.webview.bridge.BridgeWebView

internal class ShareDefaultPlatformAction(
    private val helper: ShareBeanHelper, private val bean: DoShareBean
) : Function0<Unit> {
    override fun invoke() {
        // Sends code 2200 when the share fails, the same code a failed DoShareCallback
        // task sends.
        helper.browserView?.let { view -> bean.trigger(view as BridgeWebView, 2200) }
    }
}
