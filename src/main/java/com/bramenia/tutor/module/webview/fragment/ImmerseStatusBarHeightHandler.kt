/*
 * Answers the page's request for the status bar height: an immersive status bar gives its measured
 * height passed through pxToDp, any other case gives 0, and the value goes back to the page
 * through the bean's trigger.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.webview.bean.GetImmerseStatusBarHeightBean
import com.bramenia.android.common.webview.bridge.BaseBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.android.common.webview.bridge.BridgeWebView

class ImmerseStatusBarHeightHandler(private val fragment: CommonWebInterfaceBrowserFragment) : BridgeHandler {

    override fun call(o: BaseBean?) {
        o ?: return
        val bean = o as GetImmerseStatusBarHeightBean
        // The status bar height is only reported when the status bar is immersive
        val height = if (StatusBarUtils.isImmerse()) ScreenUtils.pxToDp(ScreenUtils.getStatusBarHeight()) else 0
        // The fragment's browser must be a BridgeWebView, or this cast throws.
        bean.trigger(fragment.browser as BridgeWebView, null, height)
    }
}
