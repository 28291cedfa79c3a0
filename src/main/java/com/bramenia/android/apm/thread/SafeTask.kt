/*
 * Base class for background tasks: run calls doWork and logs any Throwable, Errors included,
 * instead of letting it escape the thread.
 */
package com.bramenia.android.apm.thread

import android.util.Log
import com.bramenia.android.apm.cpu.ApmLogger

/**
 * 自定义的安全 Runnable，提供 try-catch 捕捉运行时异常的能力
 */
abstract class SafeTask : Runnable {
    override fun run() {
        try {
            doWork()
        } catch (t: Throwable) {
            // 上报异常
            ApmLogger.logDebug(this.javaClass.simpleName, Log.getStackTraceString(t))
        }
    }

    abstract fun doWork()
}
