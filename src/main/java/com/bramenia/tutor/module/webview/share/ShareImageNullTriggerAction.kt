/*
 * Triggers the share-as-image bean with a null code on the helper's browser view; if the helper
 * has no view, nothing happens.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.DoShareAsImageBean
import com.bramenia.android.common.webview.bridge.BridgeWebView

internal class ShareImageNullTriggerAction(
    private val helper: ShareBeanHelper, private val bean: DoShareAsImageBean
) : Function0<Unit> {
    override fun invoke() {
        helper.browserView?.let { view -> bean.trigger(view as BridgeWebView, null) }
    }
}
