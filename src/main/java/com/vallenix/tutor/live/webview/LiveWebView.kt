package com.vallenix.tutor.live.webview

import android.view.View

/**
 * Common interface for live-related webviews.
 */
interface LiveWebView {
    /**
     * The URL that is currently loaded.
     */
    val url: String

    /**
     * Loads a URL.
     * @param url The URL to load.
     */
    fun loadUrl(url: String)

    /**
     * The actual web view instance.
     */
    val view: View
}
