/*
 * Checks whether a page's JavaScript still runs by repeatedly injecting a script that calls back
 * into onEchoBack through the jsDetector bridge. Each echo records a start time, schedules a check
 * after ECHO_TIMEOUT and loads the script, while onEchoBack clears the start time. The check
 * either logs a timeout and keeps waiting, or sends the next echo, so once start() is called the
 * loop runs until stop(). Console lines passed to onConsoleMessage are buffered and attached to
 * each report.
 */
package com.vallenix.tutor.live.webview

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import com.vallenix.tutor.live.jsinterface.IJavascriptInterface
import com.bramenia.android.track.EventBuilder
import com.bramenia.android.track.RouterLogger
import com.bramenia.android.webapp.WebAppPaths
import java.util.LinkedList

/**
 * 检测WebView加载的HTML是否能正确执行JavaScript. 实现：通过WebView加载一段Echo的JavaScript代码，如果js逻辑正常的话，会返回相应消息，如果js异常或者白屏，那么不会有响应
 *
 */
@SuppressLint("SetJavaScriptEnabled")
class JavaScriptResponsiveDetector(private val webView: ILiveBrowser) :
    IJavascriptInterface {
    companion object {
        private const val TAG = "JSResponsiveDetector"
        /**
         * 5000 ms between sending an echo and checking for its reply.
         */
        private const val ECHO_TIMEOUT: Long = 5 * 1000
        private const val ECHO_JS_CODE =
            "javascript:if(window.jsDetector&&window.jsDetector.onEchoBack){window.jsDetector.onEchoBack()}"
        /**
         * The console buffer keeps at most 7168 characters and 30 lines, whichever limit is hit
         * first.
         */
        private const val MAX_CONSOLE_MESSAGES_LENGTH = 7 * 1024 // 7 KB
        private const val MAX_CONSOLE_MESSAGE_LINES = 30
    }

    /**
     * Zero means no echo is waiting. It is written both on the main thread and on the JavaScript
     * bridge thread, hence volatile.
     */
    @Volatile
    private var echoStartTime: Long = 0

    /**
     * Handler() binds to the looper of the thread that builds the detector, and run() treats
     * posting here as reaching the main thread.
     */
    private val uiThreadHandler = Handler()

    /**
     * The name "jsDetector" must match the window.jsDetector object that ECHO_JS_CODE calls.
     */
    init {
        webView.setJavaScriptEnabled(true)
        webView.addJavascriptInterface(this, "jsDetector")
    }

    /**
     * Runs the work at once on the main thread, or posts it to uiThreadHandler from any other
     * thread.
     */
    private fun run(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            uiThreadHandler.post(runnable)
        }
    }

    fun start() {
        echo()
    }

    /**
     * Clears the pending start time and every queued callback, which ends the echo and check loop.
     */
    fun stop() {
        cancelEcho()
        uiThreadHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The start time is set and the check is queued before the script loads, so a reply that comes
     * at once still finds a start time to clear.
     */
    private val echoRunnable = object : Runnable {
        override fun run() {
            echoStartTime = System.currentTimeMillis()
            Log.d(TAG, "[echo]")
            delayCheckEcho()
            webView.loadUrl(ECHO_JS_CODE)
        }
    }

    private fun echo() {
        cancelEcho()
        run(echoRunnable)
    }

    private fun cancelEcho() {
        echoStartTime = 0
        uiThreadHandler.removeCallbacks(echoRunnable)
        uiThreadHandler.removeCallbacks(echoCheckRunnable)
    }

    private fun delayCheckEcho() {
        // 超时延时检查
        uiThreadHandler.postDelayed(echoCheckRunnable, ECHO_TIMEOUT)
    }

    /**
     * Example: if the reply came at 1.2 s, the check at 5 s sees 0 and sends a new echo. With no
     * reply, it logs jsEchoTimeout and checks again 5 s later, logging again with a longer
     * duration each time.
     */
    private val echoCheckRunnable = object : Runnable {
        override fun run() {
            val startTime = echoStartTime
            if (startTime > 0) {
                RouterLogger.debug(WebAppPaths.Builder.runtimePath("jsEchoTimeout")) {
                    putExtra(
                        "echoStartTime", startTime.toString()
                    )
                    putExtra(
                        "duration", (System.currentTimeMillis() - startTime).toString()
                    )
                    commonParams()
                }
                delayCheckEcho() // 继续延时等待
            } else {
                echo() // 重新发送
            }
        }
    }

    @JavascriptInterface
    fun onEchoBack() {
        Log.d(TAG, "[onEchoBack]")
        val endTime = System.currentTimeMillis()
        val startTime = echoStartTime
        echoStartTime = 0
        val duration = endTime - startTime
        if (duration > ECHO_TIMEOUT) {
            run(Runnable {
                RouterLogger.debug(WebAppPaths.Builder.runtimePath("jsEchoTimeoutBack")) {
                    putExtra("echoStartTime", startTime.toString())
                    putExtra("duration", duration.toString())
                    commonParams()
                }
            })
        }
    }

    /**
     * Adds the page URL and the console lines buffered so far, which drains the buffer, then
     * returns what attachWebAppContext returns.
     */
    private fun EventBuilder.commonParams(): String? {
        putExtra("webViewUrl", webView.url)
        putExtra("consoleMessages", getRecentConsoleMessages())
        return FrogReporter.attachWebAppContext(this, webView.webAppContext)
    }

    /**
     * 最近的ConsoleMessage记录
     */
    private val recentConsoleMessages = LinkedList<String>()
    /**
     * 最近的长度
     */
    private var recentConsoleMessagesLength = 0

    /**
     * Each message is formatted as one line, then the oldest lines are dropped until both limits
     * hold; for example, a 31st short line pushes out the first.
     */
    fun onConsoleMessage(
        sourceId: String?, lineNumber: String?, messageLevel: String?, message: String?
    ) {
        val line = "[$messageLevel] $message, source: $sourceId ($lineNumber)"
        recentConsoleMessagesLength += line.length
        recentConsoleMessages.add(line)
        // 控制记录长度
        while (recentConsoleMessagesLength > MAX_CONSOLE_MESSAGES_LENGTH || recentConsoleMessages.size > MAX_CONSOLE_MESSAGE_LINES) {
            if (recentConsoleMessages.isNotEmpty()) {
                val oldest = recentConsoleMessages.removeFirst()
                recentConsoleMessagesLength -= oldest.length
            } else break
        }
    }

    /**
     * Joins the lines with "!#!" and empties the buffer, so each report carries only the messages
     * logged since the previous report.
     */
    private fun getRecentConsoleMessages(): String {
        val ret = if (recentConsoleMessages.isEmpty()) "" else recentConsoleMessages.reduce { a, b ->
            "$a!#!$b"
        }
        recentConsoleMessages.clear()
        return ret
    }



}
