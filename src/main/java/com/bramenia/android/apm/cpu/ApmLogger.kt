/*
 * Routes APM messages and errors to two outputs: Logcat only while ApmConfigManager.isEnabled is
 * true, and always a remote log built by LogBuilder at path /apm/<tag>.
 */
package com.bramenia.android.apm.cpu

import android.util.Log
import com.bramenia.android.apm.ApmConfigManager

/**
 * 日志相关，内部使用
 */
internal object ApmLogger {

    // 是否是 debug 环境
    private fun isDebugEnabled() = ApmConfigManager.isEnabled;

    fun reportError(throwable: Throwable) {
        // Reports under the PerformanceMonitor tag with an empty message.
        logError("", throwable)
    }

    fun logError(msg: String, throwable: Throwable) {
        if (isDebugEnabled()) {
            Log.e("PerformanceMonitor", msg, throwable)
        }
        sendLogWithThrowable("PerformanceMonitor", msg, throwable)
    }

    @JvmStatic
    fun logErrorTagged(tag: String, msg: String, throwable: Throwable) {
        if (isDebugEnabled()) {
            Log.e(tag, msg, throwable)
        }
        sendLogWithThrowable(tag, msg, throwable)
    }

    fun logDebug(tag: String, msg: String) {
        if (isDebugEnabled()) {
            Log.d(tag, msg)
        }
        sendLog(tag, msg)
    }

    private fun sendLog(tag: String, msg: String) {
        LogBuilder.create("/apm/$tag")
            .addParam("message", msg)
            .log()

    }

    private fun sendLogWithThrowable(tag: String, msg: String, throwable: Throwable) {
        LogBuilder.create("/apm/$tag")
            .addParam("message", msg)
            .addParam("throwable", Log.getStackTraceString(throwable))
            .log()

    }

}
