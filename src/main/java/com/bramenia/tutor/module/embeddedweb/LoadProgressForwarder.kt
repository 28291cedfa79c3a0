package com.bramenia.tutor.module.embeddedweb

import android.webkit.WebView
import com.bramenia.tutor.module.webview.base.browser.BrowserView

/**
 * Passes the browser's load progress on to the embedded web view's load listener, if any.
 */
internal class LoadProgressForwarder (listener: EmbeddedWebView.LoadListener?) : BrowserView.LoadProgressChangedListener {
    /**
     * Held as nullable, so a forwarder built without a listener still satisfies the browser
     * interface and drops every update.
     */
    private val listener = listener

    /**
     * The WebView argument is not passed on; the listener receives only the progress value.
     */
    override fun onProgressChanged(view: WebView, newProgress : Int) {
        listener?.onProgressChanged(newProgress)
    }
}
