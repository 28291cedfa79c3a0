/*
 * Triggers the share-as-image bean with code 2600 on the helper's browser view; when that view is
 * null, nothing is sent.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.DoShareAsImageBean
import com.bramenia.android.common.webview.bridge.BridgeWebView

internal class ShareImageError2600Action(
    private val helper: ShareBeanHelper, private val bean: DoShareAsImageBean
) : Function0<Unit> {
    override fun invoke() {
        helper.browserView?.let { view -> bean.trigger(view as BridgeWebView, 2600) }
    }
}
