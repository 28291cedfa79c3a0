
/*
 * Runs a block on a WebView guarded by its kind: a BrowserView runs it only while not destroyed,
 * and only other WebViews catch and log exceptions through Logger2.
 */
package com.bramenia.tutor.module.webview.base.helper

import android.webkit.WebView
import com.zensazo.android.common.app.env.Logger2
import com.bramenia.tutor.module.webview.base.browser.BrowserView

fun WebView.execute(something: () -> Unit) {
    if (this is BrowserView) {
        if (!isDestroyed()) {
            something()
        }
    } else {
        try {
            something()
        } catch (e: Exception) {
            Logger2.error(this, e)
        }
    }
}
