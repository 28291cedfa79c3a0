package com.vallenix.tutor.live.webview

// 全局WebView状态
object GlobalWebViewStore {
    /**
     * Process-wide state shared by all web views through a single mutable field.
     */
    enum class WebViewStatus{
        NORMAL,
        FATAL_ERROR,
    }

    @JvmStatic
    var status = WebViewStatus.NORMAL

    class EmptyHolder

    class EmptyPlaceholder



}
