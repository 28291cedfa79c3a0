/*
 * Keeps the last visit time for each material id in a preference store. A background job on the IO
 * dispatcher deletes the cache subdirectory named by any id whose record is more than seven days
 * old. Starting a new cleanup cancels the previous job and waits for it to end. runAfterCleanup
 * interrupts an active cleanup and runs its callback on the main thread once that job completes. A
 * one-time pass stamps directories that existed before tracking with the current time.
 */
package com.bramenia.tutor.module.material.cache

import com.bramenia.android.common.util.FileUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.prefs.PrefsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmStatic

/**
 * 对课程资料进行缓存时，规定只缓存一周。
 *
 * 记录文件访问的最新时间，如果距当前时间的间隔大于一周，删除本地文件，并删除对应的访问记录。
 */
object MaterialVisitRecorder {
    /**
     * Holds the most recent cleanup job, and each run sets it back to null after its loop.
     */
    private var job: Job? = null

    /**
     * 是否任务被外部打断
     */
    private var isTaskRunning = false

    private val visitRecordPref = PrefsStore("materialVisitRecordPref")

    /**
     * 记录的访问间隔最大值，7天。
     * 一周：7 * 24 * 60 * 60 * 1000
     */
    private const val TIME_INTERVAL_MAX = 604800000

    /**
     * 清理过期资料
     */
    @JvmStatic
    fun clearExpiredMaterials() {
        val oldJob = job
        // The reference is replaced before the old job is joined, so runAfterCleanup only ever
        // sees the newest job.
        job = GlobalScope.launch(Dispatchers.IO) {

            // 取消前一次任务，并等待其结束
            oldJob?.cancelAndJoin()

            val cachePath = MaterialCache.getRootPath()
            val records = visitRecordPref.all.entries
            for (entry in records) {
                try {
                    // The flag is set by runAfterCleanup. The loop consumes it, resets it and
                    // stops early, so the remaining records wait for the next run.
                    if (isTaskRunning) {
                        isTaskRunning = false
                        break
                    }
                    // Non-Long values are skipped and kept. For a visit at time 1000, the record
                    // expires only once now exceeds 604801000.
                    if (entry.value is Long && isExpired(entry.value as Long)) {
                        FileUtils.delete(File("$cachePath/${entry.key}"))
                        removeVisitRecord(entry.key)
                    }
                } catch (e: IOException) {
                    // If the deletion throws, the record is still dropped, so that entry is not
                    // retried.
                    removeVisitRecord(entry.key)
                }
            }
            job = null
        }
        recordOldMaterials()
    }

    /**
     * 在前一次文件清理任务完成后，执行回调。
     */
    fun runAfterCleanup(onTaskFinishedCallback: () -> Unit) {
        // 如果前一次任务未完成，则需要取消掉等待
        job?.takeIf {
            it.isActive
        }?.let {
            // The handler is attached before the cancel so that it fires when the cancelled job
            // finishes.
            it.invokeOnCompletion(FinishCallbackWrapper(onTaskFinishedCallback))
            isTaskRunning = true
            // 取消执行中任务
            it.cancel()
        } ?: let {
            // With no active job, the stale reference is cleared and the callback runs right away
            // on the calling thread.
            job = null
            onTaskFinishedCallback()
        }
    }

    /**
     * Ignores the completion cause and posts the callback to the main dispatcher.
     */
    private class FinishCallbackWrapper(private val callback: () -> Unit) :
            ((Throwable?) -> Unit) {
        override fun invoke(cause: Throwable?) {
            GlobalScope.launch(Dispatchers.Main) {
                callback()
            }
        }
    }

    fun recordVisit(id: Int, time: Long) {
        visitRecordPref.putLong(id.toString(), time)
    }

    fun clearRecords() {
        visitRecordPref.clear()
    }

    /**
     * 对于老用户上次缓存的资料，统一记录为访问时间
     */
    private fun recordOldMaterials() {
        val prefs = PrefsStore.defaultStore()
        if (prefs.getBoolean("hasRecordOldMaterials", false))
            return

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val dir = File(MaterialCache.getRootPath())
                if (dir.isDirectory) {
                    val files = dir.listFiles()
                    for (f in files) {
                        // Each existing entry under the root, one per episode directory, gets a
                        // full week from now.
                        visitRecordPref.putLong(f.name, TimeUtils.now())
                    }
                }
            } catch (e: IOException) {
            }
        }
        // The flag is written right after the launch without waiting for it, so the seeding pass
        // is attempted at most once.
        prefs.putBoolean("hasRecordOldMaterials", true)
    }

    private fun isExpired(time: Long): Boolean {
        return time + TIME_INTERVAL_MAX < TimeUtils.now()
    }

    private fun removeVisitRecord(name: String?) {
        visitRecordPref.remove(name)
    }
}
