/*
 * Single-method callback given a ZippedWebViewBean; unlike some sibling delegates, the bean cannot
 * be null.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.ZippedWebViewBean

interface OpenZippedWebViewDelegate {
    fun openZippedWebView(bean: ZippedWebViewBean)
}
