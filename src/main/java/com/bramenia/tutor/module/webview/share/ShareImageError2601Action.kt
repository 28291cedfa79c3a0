/*
 * Triggers the share-as-image bean with code 2601 on the helper's browser view, cast to
 * BridgeWebView; a null view sends nothing.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.DoShareAsImageBean
import com.bramenia.android.common.webview.bridge.BridgeWebView

internal class ShareImageError2601Action(
    private val helper: ShareBeanHelper, private val bean: DoShareAsImageBean
) : Function0<Unit> {
    override fun invoke() {
        helper.browserView?.let { view -> bean.trigger(view as BridgeWebView, 2601) }
    }
}
