package com.bramenia.tutor.module.webview.jsinterface.bean

/**
 * 同步cookie
 */
class SyncCookieBean(
    val url: String = ""
) : BaseBean() {
}
