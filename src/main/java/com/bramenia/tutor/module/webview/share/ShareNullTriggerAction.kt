/*
 * Triggers the share bean with a null code on the helper's browser view and ignores the
 * SharePlatform passed in; without a view, nothing is sent.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.DoShareBean
import com.bramenia.android.common.webview.bridge.BridgeWebView
import com.bramenia.tutor.infra.share.model.SharePlatform

internal class ShareNullTriggerAction(
    private val helper: ShareBeanHelper, private val bean: DoShareBean
) : Function1<SharePlatform, Unit> {
    override fun invoke(it: SharePlatform) {
        helper.browserView?.let { view -> bean.trigger(view as BridgeWebView, null) }
    }
}
