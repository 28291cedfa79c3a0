/*
 * Sends code 2600 through the share-as-image bean, the same code ShareImageError2600Action sends;
 * a null browser view skips it.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.DoShareAsImageBean
import com.bramenia.android.common.webview.bridge.BridgeWebView

internal class ShareImageRetryErrorAction(
    private val helper: ShareBeanHelper, private val bean: DoShareAsImageBean
) : Function0<Unit> {
    override fun invoke() {
        helper.browserView?.let { view -> bean.trigger(view as BridgeWebView, 2600) }
    }
}
