/*
 * Filters console warnings and errors from either the TBS or the platform WebView for
 * WebGL-related text, and reports each match with the page URL and web-app details. Both
 * logConsoleMessage overloads turn the level into a string and call reportWebGLError. That method
 * remembers the last reported version and message, so an immediate repeat is dropped.
 */
package com.vallenix.tutor.live.webview

import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.bramenia.android.track.RouterLogger
import com.bramenia.android.webapp.WebAppPaths

/**
 * 跟踪网页里面的 WebGLError，并且上报
 */
class WebGLErrorReporter(private val browser: ILiveBrowser) {
    /**
     * Starts at -1, and the message starts empty, until the first report is made.
     */
    private var lastAppId = -1
    private var lastMessage = ""

    fun logConsoleMessage(
            sourceId: String?, lineNumber: String?, level: ConsoleMessage.MessageLevel?, message: String?
    ) {
        if (level == ConsoleMessage.MessageLevel.WARNING || level == ConsoleMessage.MessageLevel.ERROR) {
            reportWebGLError(sourceId, lineNumber, level.toString(), message)
        }
    }

    fun logConsoleMessage(
            sourceId: String?, lineNumber: String?, level: android.webkit.ConsoleMessage.MessageLevel?, message: String?
    ) {
        if (level == android.webkit.ConsoleMessage.MessageLevel.WARNING ||
                level == android.webkit.ConsoleMessage.MessageLevel.ERROR) {
            reportWebGLError(sourceId, lineNumber, level.toString(), message)
        }
    }

    private fun reportWebGLError(sourceId: String?, lineNumber: String?, level: String?, message: String?) {
        // Matches "WebGL" in any letter case, but "GL ERROR" only in upper case.
        if (message.orEmpty().contains("WebGL", ignoreCase = true) || message.orEmpty().contains("GL ERROR")) {
            val webAppContext = this.browser.webAppContext
            // 相同 appVersion, 相同 message, 不要上报
            if (lastAppId == webAppContext.currentVersion && lastMessage == message) {
                return
            }
            // Only the latest pair is stored, so within one version the messages A, B, A are
            // reported three times, while A, A is reported once.
            lastAppId = webAppContext.currentVersion
            lastMessage = message.orEmpty()
            val consoleMessages = "[$level] $message, source: $sourceId ($lineNumber)"
            RouterLogger.error(WebAppPaths.Builder.runtimePath("WebGLError"), {
                putExtra("consoleMessages", consoleMessages)
                putExtra("webViewUrl", browser.url)
                FrogReporter.putWebAppInfo(this, browser.webAppContext)
            })
        }
    }
}
