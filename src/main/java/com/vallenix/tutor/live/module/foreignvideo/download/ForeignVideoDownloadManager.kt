/*
 * Schedules video file downloads one at a time. Callers register TaskGroups under a priority, and
 * runNext asks the head group of the highest ready priority for a DownloadTask, then runs it as a
 * FileDownloadTask on a one-thread executor. Each FileDownloadTask streams the response into a
 * ".tmp" file, compares a CRC64 against a response header, and only then moves the file to its
 * save path. Every runNext call first cancels the running task. A finished task that is still
 * current calls runNext again, which drains the queue, and the shared state lives in the
 * companion's @Synchronized methods.
 */
package com.vallenix.tutor.live.module.foreignvideo.download

import android.os.AsyncTask
import android.support.annotation.WorkerThread
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.LiveAndroid.ErrorType.fileVerifyError
import com.vallenix.tutor.live.LiveAndroid.ErrorType.fullDiskError
import com.vallenix.tutor.live.LiveAndroid.ErrorType.networkError
import com.vallenix.tutor.live.LiveAndroid.ErrorType.taskCancelled
import com.vallenix.tutor.live.LiveAndroid.ErrorType.unknown
import com.vallenix.tutor.live.common.util.Crc64Calculator
import com.vallenix.tutor.live.common.util.FileUtils
import com.vallenix.tutor.live.common.util.TimeHelper
import com.vallenix.tutor.live.common.util.logDebug
import com.vallenix.tutor.live.common.util.logError
import com.vallenix.tutor.live.common.util.logInfo
import com.vallenix.tutor.live.module.foreignvideo.api.ForeignVideoApi
import com.vallenix.tutor.live.module.foreignvideo.data.DownloadingVideoFile
import com.vallenix.tutor.live.module.foreignvideo.data.ForeignVideoFile
import com.vallenix.tutor.live.module.foreignvideo.stats.ForeignVideoStats
import com.vallenix.tutor.live.network.BufferedProgressListener
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ForeignVideoDownloadManager {

    /**
     * download sets task, indexFile and saveTarget on the worker thread, so the progress listener
     * and onPostExecute depend on download having started.
     */
    class FileDownloadTask : AsyncTask<DownloadTask, Any, Boolean>() {

        private lateinit var task: DownloadTask
        private lateinit var indexFile: ForeignVideoFile
        private lateinit var saveTarget: String
        private var startTime: Long = 0

        /**
         * Replaced only in download's catch blocks and read by onPostExecute; it stays "unknown"
         * after a success.
         */
        private var error = DownloadException(unknown, "unknown")

        private val progressListener = object : BufferedProgressListener(10 * 1024L) {
            @WorkerThread
            override fun onProgress(currentSize: Long, totalSize: Long, done: Boolean) {
                (indexFile as? DownloadingVideoFile)?.let {
                    it.updateProgress(currentSize)
                    val time = TimeHelper.currentTimeMillis() - startTime
                    // Speed in KB per second, for example 512000 bytes after 2000 ms gives 500 / 2
                    // = 250.
                    DownloadingVideoFile.updateSpeed(currentSize / 1024.0 / (time / 1000.0))
                }
                // Raw progress reaches the task's listener whether or not the file is a
                // DownloadingVideoFile.
                task.listener?.onProgress(currentSize, totalSize, done)
            }
        }

        override fun doInBackground(vararg params: DownloadTask): Boolean? {
            return download(*params)
        }

        override fun onPostExecute(result: Boolean?) {
            // download never returns null, so the cast holds.
            val isSuccess = result as Boolean
            (indexFile as? DownloadingVideoFile)?.apply {
                // Progress goes back to 0 whether the download succeeded or failed.
                updateProgress(0)
            }
            if (isSuccess) {
                error.run {
                    logInfo { "${indexFile.name} finished" }
                    task.listener?.onSuccess(indexFile)
                }
            } else if (error.errorType != taskCancelled) {
                logInfo { "${indexFile.name} finished with error ${error.errorMsg}" }
                task.listener?.onFailure(indexFile, error.errorType)
                ForeignVideoStats.track("DownloadFailed",
                        "file", indexFile.name, "errorType", error.errorType.name, "errMsg", error.errorMsg ?: "null")
            }
            // Only the current task advances the queue; a task already replaced by a newer runNext
            // finishes without starting another.
            if (currentTask === this) {
                runNext()
            }
        }

        private fun download(vararg params: DownloadTask): Boolean {
            try {
                // Only the first DownloadTask is used.
                task = params[0]
                indexFile = task.indexFile
                saveTarget = task.savePath
                // Checked before any network work, so a task cancelled while waiting on the
                // executor stops early.
                checkCancelled()

                if (DownloadUtils.isLowSpace()) {
                    throw DownloadException(fullDiskError, "low space for video")
                }

                // If indexFile.file already exists, nothing is fetched and the result is success.
                if (!indexFile.file.exists()) {
                    val url = indexFile.url
                    var responseBody: Closeable? = null
                    var fileOutputStream: FileOutputStream? = null
                    try {
                        logInfo { "${indexFile.name} started" }
                        startTime = TimeHelper.currentTimeMillis()
                        (indexFile as? DownloadingVideoFile)?.apply { updateProgress(0) }

                        val api = ForeignVideoApi()
                        // The listener is in the shared listeners list only for the execute call;
                        // finally removes it even when execute throws.
                        ForeignVideoApi.listeners.add(progressListener)
                        val response = try {
                            api.getFile2(url).execute()
                        } finally {
                            ForeignVideoApi.listeners.remove(progressListener)
                        }
                        // Kept so the finally block closes the body on every path, including
                        // unsuccessful responses.
                        responseBody = response.body()
                        if (!response.isSuccessful) throw DownloadException(networkError, "response not successful")

                        val expectedCrc64 = response.headers().get("x-oss-hash-crc64ecma")
                        val inputStream = response.body()?.byteStream() ?: throw DownloadException(networkError, "response is null")

                        val buffer = ByteArray(4096)
                        val crc64 = Crc64Calculator()

                        // Writing to a temp file means saveTarget only receives data that passed
                        // the CRC check.
                        val tempFile = File("$saveTarget.tmp")
                        // Removes a temp file left by an earlier attempt, so the CRC covers only
                        // this stream.
                        FileUtils.deleteFile(tempFile)
                        tempFile.parentFile.mkdirs()
                        tempFile.createNewFile()
                        fileOutputStream = FileOutputStream(tempFile)

                        while (true) {
                            // Checked once per 4096-byte chunk, so cancel(true) stops a transfer
                            // mid-stream and goes through the cleanup below.
                            checkCancelled()
                            val read = inputStream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            // The CRC is updated over exactly the bytes written to the file.
                            crc64.update(buffer, read)
                            fileOutputStream.write(buffer, 0, read)
                        }
                        fileOutputStream.flush()
                        fileOutputStream.close()

                        // verify crc64
                        if (DownloadUtils.crc64(expectedCrc64 ?: "") != crc64.value) {
                            FileUtils.deleteFile(tempFile)
                            throw DownloadException(fileVerifyError, "crc64 verify failed")
                        }

                        FileUtils.move(tempFile.absolutePath, saveTarget)

                    } catch (e: Exception) {
                        fileOutputStream?.close()
                        FileUtils.deleteFile(File("$saveTarget.tmp"))
                        throw e
                    } finally {
                        responseBody?.close()
                    }
                }
            } catch (e: DownloadException) {
                // A DownloadException keeps its own error type; any other Throwable becomes
                // unknown with its message.
                logDebug { String.format("error: %s : %s", e.errorType, e.errorMsg) }
                error = e
                return false
            } catch (e: Throwable) {
                logError("error", e)
                error = DownloadException(unknown, e.message ?: "unknown")
                return false
            }
            return true
        }

        override fun onCancelled() {
            // Cancellation can arrive before download has assigned indexFile.
            if (this::indexFile.isInitialized) {
                logInfo { "${indexFile.name} cancelled" }
                (indexFile as? DownloadingVideoFile)?.apply { updateProgress(0) }
            }
        }

        private fun checkCancelled() {
            if (isCancelled) {
                throw DownloadException(taskCancelled, "cancelled")
            }
        }
    }

    /**
     * runNext checks these in the order UI, NORMAL, BACKGROUND.
     */
    enum class PRIORITY {
        BACKGROUND, NORMAL, UI
    }

    /**
     * Collection of DownloadTask.
     */
    abstract class TaskGroup(val priority: PRIORITY) {
        /**
         * runNext only asks the head group of each list; if the head is not ready, that whole
         * priority is skipped.
         */
        abstract fun isReady(): Boolean
        /**
         * Returning null leaves the queue idle, because runNext has already cancelled the running
         * task.
         */
        abstract fun createTask(): DownloadTask?
    }

    interface DownloadTask {
        val indexFile: ForeignVideoFile
        val savePath: String
        val listener: DownloadListener?
    }

    interface DownloadListener {
        fun onSuccess(file: ForeignVideoFile)
        fun onFailure(file: ForeignVideoFile, type: LiveAndroid.ErrorType)
        fun onProgress(currentSize: Long, totalSize: Long, done: Boolean)
    }

    private class DownloadException(val errorType: LiveAndroid.ErrorType, val errorMsg: String?) : Exception(errorMsg)

    companion object {

        /**
         * For each priority, index 0 is the only group runNext considers.
         */
        val taskGroups = HashMap<PRIORITY, MutableList<TaskGroup>>()

        /**
         * A single thread makes FileDownloadTasks run strictly one after another.
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(1)

        /**
         * Holds the last task started; it is not cleared when that task finishes.
         */
        private var currentTask: FileDownloadTask? = null

        @Synchronized
        fun remove(taskGroup: TaskGroup) {
            logDebug()
            taskGroups[taskGroup.priority]?.run {
                if (contains(taskGroup)) {
                    remove(taskGroup)
                }
            }
            // runNext cancels the running download even when it belongs to a different group.
            runNext()
        }

        @JvmStatic
        @Synchronized
        fun add(taskGroup: TaskGroup) {
            logDebug()
            var list = taskGroups[taskGroup.priority]
            if (list == null) {
                list = ArrayList<TaskGroup>()
                taskGroups[taskGroup.priority] = list
            }
            // The UI list holds at most one group: a new UI group replaces the others, and
            // re-adding the same group changes nothing.
            if (PRIORITY.UI == taskGroup.priority) {
                if (!list.contains(taskGroup)) {
                    list.clear()
                    list.add(taskGroup)
                }
            } else {
                // For other priorities the group moves to the front, so adding B to [A, B] gives
                // [B, A].
                if (list.contains(taskGroup)) {
                    list.remove(taskGroup)
                }
                // put last task to top
                list.add(0, taskGroup)
            }
            runNext()
        }

        /**
         * It will cancel current running task before start new one.
         * [PRIORITY.UI] > [PRIORITY.NORMAL] > [PRIORITY.BACKGROUND]
         */
        @Synchronized
        internal fun runNext() {
            // The cancel happens before any replacement is found, so every add or remove restarts
            // the current download.
            currentTask?.cancel(true)
            logDebug()
            var taskGroup: TaskGroup? = null
            val priorities = arrayOf(PRIORITY.UI, PRIORITY.NORMAL, PRIORITY.BACKGROUND)
            for (priority in priorities) {
                val tasks = taskGroups[priority]
                // Example: with an empty UI list, a NORMAL head that is not ready and a ready
                // BACKGROUND head, the BACKGROUND head is chosen.
                if (tasks != null && !tasks.isEmpty() && tasks[0].isReady()) {
                    taskGroup = tasks[0]
                    break
                }
            }
            if (taskGroup == null) {
                logDebug()
                return
            }
            val task = taskGroup.createTask()
            if (task == null) {
                return
            } else {
                // A new AsyncTask is made each time, because an AsyncTask can be executed only
                // once.
                currentTask = FileDownloadTask()
                logDebug()
                currentTask?.executeOnExecutor(executor, task)
            }
        }
    }
}
