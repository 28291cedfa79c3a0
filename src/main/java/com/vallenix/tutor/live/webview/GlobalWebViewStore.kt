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

    /** Posted on the default EventBus (from the test-mode debug menu) to mark the web views as crashed. */
    class CrashWebViewEvent



}
