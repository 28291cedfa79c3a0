/*
 * Single-method callback given a URL string that may be null, so implementers must handle both
 * cases.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

interface SyncCookieDelegate {
    fun syncCookie(url: String?)
}
