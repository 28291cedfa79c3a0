/*
 * Drains stored replay watch records to the server in batches of up to 100. start launches one
 * upload task on a one-thread executor, and that task reads the oldest batch, uploads it and
 * deletes it on success. Its main-thread callback then picks the next step: stop when the table is
 * empty, wait a minute after a failure or a small backlog, or go on at once. The started flag
 * keeps start from launching a second chain until a task finds the table empty.
 */
package com.vallenix.tutor.live.replay.stat

import android.os.AsyncTask
import android.os.Handler
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.helper.NetworkHelper2
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.network.api.EpisodeGatewayApi
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ReplayWatchStatUploader {

    private var started = false
    private var paused = false

    private val episodeGatewayApi by lazy { EpisodeGatewayApi() }

    /**
     * Runs at most one thread, with queued tasks taken in order; the thread ends after 30 idle
     * seconds.
     */
    private val upLoadExecutor by lazy {
        ThreadPoolExecutor(
                0,
                1,
                30,
                TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>()
        )
    }

    private val debugLogger by lazy {
        FrogLog.createLog("ReplayWatchStat")
    }

    /**
     * Handler() binds to the looper of the thread that first initialises this object, and the
     * one-minute retries run there.
     */
    private val handler = Handler()

    /**
     * Clears only started; an already queued or delayed upload is not cancelled, and a later start
     * begins a new chain.
     */
    @JvmStatic
    fun reset() {
        started = false
    }

    @JvmStatic
    fun start() {
        if (started) {
            return
        }
        started = true
        uploadIfNeeded(false)
    }

    private fun uploadIfNeeded(forceDelay: Boolean) {
        if (!started || paused) {
            return
        }
        if (isNetworkConnected() && !forceDelay) {
            startUpload()
        } else {
            // no network or a delay was asked for: try again in a minute.
            handler.postDelayed({ startUpload() }, 60000)
        }
    }

    private fun startUpload() {
        UploadRecordTask {
            // Runs from onPostExecute on the main thread, after the task's background work and
            // upload have finished.
            paused = false
            when (it) {
                // no record now, means clean up, stop uploading.
                UploadRecordTask.TaskState.DONE -> reset()
                // wait a minute before the next upload.
                UploadRecordTask.TaskState.DELAY -> uploadIfNeeded(true)
                // many records are still waiting, upload the next batch right away.
                UploadRecordTask.TaskState.CONTINUE -> uploadIfNeeded(false)
            }
        }.executeOnExecutor(upLoadExecutor)
    }

    private class UploadRecordTask(private val callback: ((UploadRecordTask.TaskState) -> Unit)?)
        : AsyncTask<Unit, Unit, Unit>() {

        enum class TaskState {
            DONE, DELAY, CONTINUE
        }

        /**
         * Set on every return path of doInBackground, so onPostExecute can read it; uploadBatch
         * may overwrite it with DELAY.
         */
        lateinit var taskState: TaskState

        override fun doInBackground(vararg params: Unit) {
            val records = ReplayWatchRepository.queryRecords(100)
            if (records.isEmpty()) {
                taskState = TaskState.DONE
                return
            }
            // The count still includes this batch, so subtracting its size gives what will remain:
            // 250 rows leaves 150 (CONTINUE), while 180 rows leaves 80 (DELAY).
            taskState = if ((ReplayWatchRepository.countRecords() - records.size) >= 100) {
                TaskState.CONTINUE
            } else {
                TaskState.DELAY
            }
            uploadBatch(records)
        }

        override fun onPostExecute(result: Unit) {
            notifyCallback(result)
        }

        private fun notifyCallback(result: Unit) {
            callback?.invoke(taskState)
        }

        private fun uploadBatch(records: List<ReplayWatchRecord>) {
            val uploadRecords = records.map { it.writeJson() }
            val body = EpisodeGatewayApi.UploadWatchRecordBody(uploadRecords).writeJson()
            try {
                // This runs inside doInBackground, so the request is made on the executor's
                // thread, not the main thread.
                val res = episodeGatewayApi.uploadWatchStat(body).execute()
                if (res.isSuccessful) {

                    ReplayWatchRepository.deleteRecords(records)

                } else {
                    // On failure the rows stay stored, so the same oldest batch is read again
                    // after the delay.
                    taskState = TaskState.DELAY
                    // http code error
                    reportFailure(body, res.code(), null)
                    TagLogger.error("Upload replay watch record failed.")
                }
            } catch (e: IOException) {
                taskState = TaskState.DELAY
                // exception
                reportFailure(body, null, e)
                TagLogger.error("Upload replay watch record exception. exception = $e")
            }
        }

        /**
         * Fields go onto the shared debug logger before warn; httpCode is present only for HTTP
         * errors, and the throwable only for IO exceptions.
         */
        private fun reportFailure(recordsJson: String, httpCode: Int?, exception: Exception?) {
            httpCode?.let { debugLogger.putField("httpCode", it) }
            exception?.let { debugLogger.putThrowable("exception", it) }
            debugLogger.putField("records", recordsJson)
            debugLogger.warn("uploadFailed")
        }
    }

    private fun isNetworkConnected() =
            NetworkHelper2.isNetworkAvailable(LiveAndroid.getApplication())

}
