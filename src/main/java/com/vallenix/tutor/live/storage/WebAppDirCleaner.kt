/*
 * Deletes cached web-app files through a queue per directory name that runs one task at a time for
 * each directory, on the IO dispatcher and under that directory's write lock from WebAppDirLock.
 * enqueue starts a task only if the list was empty. When a task ends, removeTask drops it and
 * launches the new head, so the head is the task running or about to run. A new task cancels all
 * queued ones, and the head is only flagged. cleanOldFiles skips the queue and takes the lock
 * itself.
 */
package com.vallenix.tutor.live.storage

import android.util.Log
import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppInfo
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Dir清理工具，只会在[WebAppDirLock]排序写模式下工作，避免和其他流程冲突
 */
object WebAppDirCleaner {
    private val logger: IDebugLog = FrogLog.createLog("webApp/cleaner")
    private val cleanerContext: CoroutineContext = Dispatchers.IO + CoroutineName("WebAppDirCleaner")
    private val tasksByDir = HashMap<String, ArrayList<CleanTask>>()

    /**
     * 清理[webAppDirName]对应的缓存。
     */
    @JvmStatic
    fun scheduleCleanWebApp(webAppDirName: String, forceRemoveUnzipDir: Boolean) {
        // A forced run deletes every unzipped directory but keeps plain files, while a normal run
        // deletes files and directories by age.
        val task = CleanWebAppTask(webAppDirName, removeZip = !forceRemoveUnzipDir, forceRemoveUnzipDir)
        enqueue(task)
    }

    fun scheduleDeleteBundles(webAppDirName: String, bundleInfo: WebAppInfo2?) {
        enqueue(DeleteBundlesTask(webAppDirName, bundleInfo))
    }

    /**
     * 清理[webAppDirName]对应的cache目录中早于[cutoffTimestamp]的缓存。
     *
     * 这个不加入 task 队列, 在独立的 coroutineScope 中执行.
     */
    suspend fun cleanOldFiles(webAppDirName: String, cutoffTimestamp: Long,
                              lockTimeout/* millis */: Long): Boolean = coroutineScope {
        // With lockTimeout above 0 the wait is bounded, and a miss returns false without deleting
        // anything.
        WebAppDirLock.withDirLock(webAppDirName, write = true, interruptible = false, timeout = lockTimeout) {
            val webAppServiceDir = WebAppBundle.getFilePath(webAppDirName, "")
            // A missing directory gives null, which ends the block early; withDirLock still
            // returns true.
            val files = File(webAppServiceDir).listFiles() ?: return@withDirLock
            for (file in files) {
                // After the scope is cancelled, the remaining entries are skipped. Age is judged
                // only by each top-level entry, and a matching directory goes with all its
                // contents.
                if (isActive && file.lastModified() < cutoffTimestamp) {
                    FileUtils2.deleteRecursively(file)
                }
            }
        }
    }

    /**
     * Every task is flagged, but only the head is kept because it may already be running. Its run
     * still ends in removeTask, which starts whatever comes next, and the dropped tasks never run.
     */
    @Synchronized
    fun cancelTasks(webAppDirName: String) {
        tasksByDir[webAppDirName]?.let { tasks ->
            if (tasks.isNotEmpty()) {
                val first = tasks[0]
                tasks.retainAll { task ->
                    task.isCancelled = true
                    task === first
                }
            }
        }
    }

    @Synchronized
    private fun enqueue(task: CleanTask, cancelPrevious: Boolean = true) {
        val tasks = tasksByDir.getOrPut(task.dirName) { ArrayList() }
        if (cancelPrevious) {
            // Cancelling before adding keeps the new task itself unflagged; the nested call
            // re-enters the same monitor.
            cancelTasks(task.dirName)
        }
        tasks.add(task)
        // Example: with [A] running, enqueueing B flags A and gives [A, B] of size 2, so B waits
        // until A's removeTask launches it.
        if (tasks.size <= 1) {
            GlobalScope.launch(cleanerContext) {
                task.run()
            }
        }
    }

    @Synchronized
    private fun removeTask(task: CleanTask) {
        val tasks = tasksByDir[task.dirName]
        if (tasks == null) {
            if (WebAppInfo.isTest()) {
                throw IllegalArgumentException("找不到正在执行的$task")
            } else {
                return
            }
        }
        tasks.remove(task)
        // Dropping the empty list lets the next enqueue see size 1 and launch at once.
        if (tasks.isEmpty()) {
            tasksByDir.remove(task.dirName)
        } else {
            val first = tasks[0]
            GlobalScope.launch(cleanerContext) {
                first.run()
            }
        }
    }

    abstract class CleanTask(val dirName: String) : Runnable {
        @Volatile
        var isCancelled = false
            set(value) {
                field = value
                if (value) {
                    // Interrupting under the task's monitor avoids racing with run setting or
                    // clearing workerThread, and the interrupt can wake a lockInterruptibly wait.
                    synchronized(this) {
                        workerThread?.interrupt()
                    }
                }
            }
        @Volatile
        private var isFinished = false
        private var workerThread: Thread? = null

        override fun run() {
            try {
                // A task cancelled before starting skips doWork, but finally still runs so the
                // queue moves on.
                if (isCancelled) {
                    return
                }
                synchronized(this) {
                    workerThread = Thread.currentThread()
                }
                doWork()
            } catch (e: InterruptedException) {
                isCancelled = true
            } catch (tr: Throwable) {
                // Failures are only logged, so the queue is not stalled.
                Log.e("WebAppDirCleaner#Task", "执行task发生异常", tr)
            } finally {
                isFinished = true
                workerThread?.run {
                    // Clearing the flag keeps a cancel's interrupt from carrying over to later
                    // work on the pooled IO thread.
                    Thread.interrupted() // clear a pending interrupt flag
                    synchronized(this@CleanTask) {
                        workerThread = null
                    }
                }
                removeTask(this)
                onFinished()
            }
        }

        protected open fun onFinished() {}
        protected abstract fun doWork()
    }

    private class CleanWebAppTask(dirName: String, val removeZip: Boolean,
                                  val forceRemoveUnzip: Boolean) : CleanTask(dirName) {
        override fun doWork() {
            WebAppDirLock.withDirLock(dirName, write = true, interruptible = true) {
                cleanDirectory()
            }
        }

        private fun cleanDirectory() {
            if (isCancelled) {
                return
            }
            val startTimestamp = System.currentTimeMillis()
            val deleteList = arrayListOf<String>()
            try {
                // The root child directory is removed on every uncancelled run, with no age check.
                FileUtils2.deleteRecursively(LiveDiskCacheHelper.getRootChildDir(dirName))

                val webAppServiceDir = LiveDiskCacheHelper.getCacheDir(dirName)
                if (!webAppServiceDir.exists() || !webAppServiceDir.isDirectory) {
                    return
                }

                val files = webAppServiceDir.listFiles() ?: return
                for (file in files) {
                    if (isCancelled) return  // 中断清理工作
                    if (shouldDelete(file, removeZip, forceRemoveUnzip)) {
                        FileUtils2.deleteRecursively(file)
                        deleteList.add(file.name)
                    }
                }
            } finally {
                // The log is written for every pass past the first cancel check, including early
                // returns and exceptions.
                val endTimestamp = System.currentTimeMillis()
                logger.putField("startTimestamp", startTimestamp)
                        .putField("endTimestamp", endTimestamp)
                        .putField("duration", endTimestamp - startTimestamp)
                        .putField("isCanceled", isCancelled)
                        .putField("webAppDirName", dirName)
                        .putField("removeZip", removeZip)
                        .putField("forceRemoveUnzip", forceRemoveUnzip)
                        .putField("deleteList", deleteList.toString())
                        .warn("cleanWebApp")
            }
        }

        /**
         * Example: with removeZip true, a directory changed 2 days ago with no sibling name.zip
         * gives lastZipModified 0 and is deleted. A lastModified of 0 skips the age check.
         */
        private fun shouldDelete(file: File?, removeZip: Boolean, forceRemoveUnzipDir: Boolean): Boolean {
            if (file == null) {
                return false
            }
            val isFile = file.isFile
            if (isFile && !removeZip) {
                return false
            }
            if (forceRemoveUnzipDir && file.isDirectory) {
                return true
            }
            val currentTime = System.currentTimeMillis()
            val lastModified = file.lastModified()
            // 604800000L = 7 天
            if (lastModified != 0L && currentTime - lastModified >= 604800000L) {
                return true
            }
            if (!isFile && removeZip) { // 对应的 zip 不存在或已超过 7 天时删除目录
                val fileName = file.name
                val filePath = file.parent
                val lastZipModified = File(filePath, "$fileName.zip").lastModified()
                return (lastZipModified == 0L || currentTime - lastZipModified >= 604800000L)
            }
            return false
        }
    }

    private class DeleteBundlesTask(dirName: String, private val bundleInfo: WebAppInfo2?) : CleanTask(dirName) {
        override fun doWork() {
            WebAppDirLock.withDirLock(dirName, write = true, interruptible = true) {
                // run yields Unit, so the elvis branch runs only when bundleInfo is null.
                bundleInfo?.run {
                    for (bundle in webAppBundles) {
                        FileUtils2.deletePath(WebAppBundle.getZipFilePath(bundle, dirName))
                        FileUtils2.deletePath(WebAppBundle.getUnzipDirPath(bundle, dirName))
                    }
                } ?: let {
                    // 没有 bundle 信息时删除整个目录
                    FileUtils2.deletePath(WebAppBundle.getFilePath(dirName, ""))
                }
            }
        }
    }
}
