package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.DoShareBean
import com.bramenia.android.common.webview.bridge.BridgeWebView
import com.bramenia.tutor.infra.share.model.SharePlatform

internal class ShareDefaultPlatformAction(
    private val helper: ShareBeanHelper, private val bean: DoShareBean
) : Function1<SharePlatform, Unit> {
    override fun invoke(it: SharePlatform) {
        // Sends code 2200 whatever platform is passed in, the same code a failed DoShareCallback
        // task sends.
        helper.browserView?.let { view -> bean.trigger(view as BridgeWebView, 2200) }
    }
}
