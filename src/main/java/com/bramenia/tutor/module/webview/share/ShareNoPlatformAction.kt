/*
 * Triggers the share bean with code 2201 on the helper's browser view, cast to BridgeWebView;
 * nothing is sent without a view.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.DoShareBean
import com.bramenia.android.common.webview.bridge.BridgeWebView

internal class ShareNoPlatformAction(
    private val helper: ShareBeanHelper, private val bean: DoShareBean
) : Function0<Unit> {
    override fun invoke() {
        helper.browserView?.let { view -> bean.trigger(view as BridgeWebView, 2201) }
    }
}
