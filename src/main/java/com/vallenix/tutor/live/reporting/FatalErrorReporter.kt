/*
 * Keeps a per-user fatal error count in the local database, keyed by a lazily read user id. All
 * DAO calls run on Dispatchers.IO in GlobalScope coroutines; the query reports back on
 * Dispatchers.Main.
 */
package com.vallenix.tutor.live.reporting

import com.vallenix.tutor.live.storage.FatalErrorLog
import com.vallenix.tutor.live.storage.WebAppDatabase
import com.bramenia.android.mediator.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

/**
 * 按当前用户在本地数据库中记录致命错误的次数
 */
object FatalErrorReporter {
    /**
     * Read once on first access; later changes are not picked up.
     */
    val userId by lazy { ServiceLocator.getUserService().userId }

    /**
     * 查询当前致命错误的个数，结果在主线程回调
     * 回调值为 0 表示没有出现致命错误
     */
    fun queryFatalErrorCount(callback: FatalErrorCountCallback) {
        GlobalScope.launch(Dispatchers.Main) {
            val count = withContext(Dispatchers.IO) {
                // An empty list yields 0, else the first row's count.
                WebAppDatabase.INSTANCE.getFatalErrorLogDao().getFatalErrorRestartCounts(userId).firstOrNull() ?: 0
            }
            callback.onResult(count)
        }
    }

    /**
     * 记录发生了一次致命错误，然后退出 app
     */
    fun exitAfterRecordingFatalError() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Without an existing row, the first crash inserts count 1 rather than
                // incrementing.
                if (WebAppDatabase.INSTANCE.getFatalErrorLogDao().getFatalErrorRestartCounts(userId).isNotEmpty()) {
                    WebAppDatabase.INSTANCE.getFatalErrorLogDao().incrementFatalErrorRestartCount(userId)
                } else {
                    WebAppDatabase.INSTANCE.getFatalErrorLogDao().insertFatalErrorLog(FatalErrorLog(userId, 1))
                }
            }
            // Reached only after the IO block returns, so the write finishes before exit.
            exitProcess(0)
        }
    }

    /**
     * 将当前用户的致命错误次数写为 0
     */
    fun recordFatalError() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                WebAppDatabase.INSTANCE.getFatalErrorLogDao().insertFatalErrorLog(FatalErrorLog(userId, 0))
            }
        }
    }
}
