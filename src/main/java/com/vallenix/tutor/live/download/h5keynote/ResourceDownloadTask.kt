/*
 * Downloads every file of an H5 keynote resource on the calling thread and retries the whole batch
 * when any file fails. It reports progress, success or the last error to the resource's fallback
 * through coroutines launched on the main dispatcher. Each file is written to a ".temp" sibling,
 * verified when the resource has a downloader, and then renamed to its target path. Because
 * finished files are skipped, a retry only fetches what is still missing.
 */
package com.vallenix.tutor.live.download.h5keynote

import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadTask
import com.vallenix.tutor.live.download.DurationTimer
import com.vallenix.tutor.live.network.ProgressResponseBody
import com.vallenix.tutor.live.network.ThrottledProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext

class ResourceDownloadTask(val resource: H5KeynoteResource,
                           context: DownloadContext,
                           priority: DownloadPriority = DownloadPriority.HIGH) :
        DownloadTask(priority, context), CoroutineScope {


    companion object {
        init {
            DownloadManager2.addExclusiveTaskClass(ResourceDownloadTask::class.java)
        }
    }

    /**
     * This job is the parent of every coroutine launched or started with async from this task,
     * including the main-thread notifications.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job

    override fun execute2() {
        // join waits only for the retry loop, not for the notification coroutines it launches.
        runBlocking {
            launchWithRetry(resource).join()
        }
    }

    override fun onStart() {
        job.cancel()
    }

    override fun equals(other: Any?): Boolean {
        // Tasks for equal resources compare equal, so duplicates can be detected by equality.
        return other is ResourceDownloadTask && other.resource == this.resource
    }

    override fun hashCode(): Int {
        return resource.hashCode()
    }



    private fun launchWithRetry(resource: H5KeynoteResource) = launch{
        var retry = 0

        var result = downloadAsync(resource, retry).await()
        while (true) {
            if (result.first) {
                notifyDone(resource)
                break
            }

            // With retryCount 2, the downloads run with retry 0, 1 and 2. After the third failure,
            // ++retry gives 3 > 2 and the error is reported. With retryCount 0, the resource is
            // attempted only once.
            if (++retry > resource.retryCount) {
                notifyResult(resource, result.second)
                break
            }

            result = downloadAsync(resource, retry).await()
        }
    }

    /**
     * Result pair:
     * true with null on success;
     * false with the error object on failure.
     */
    private fun downloadAsync(resource: H5KeynoteResource, retry: Int) = async {
        val map = resource.downloadResources()
        var total = 0L
        val needVerify = resource.downloader != null
        val timer = DurationTimer()
        for ((resourceArg, call) in map) {
            val destPath = resourceArg.targetPath

            // Skipping files that already exist lets a retry resume after the files that were
            // completed earlier.
            if (FileUtils2.fileExists(destPath)) {
                continue
            }

            timer.start()
            val response = try {
                call.execute()
            } catch (e: IOException) {
                return@async false to e
            }
            if (!response.isSuccessful || response.body() == null) {
                // The response's error body is handed to the fallback as the failure object.
                return@async false to response.errorBody()
            }

            val tempFile = File("$destPath.temp")
            try {
                // Progress is reported only after at least 50 KiB (50 * 1024 bytes) more has been
                // received since the last report.
                val listener =  object : ThrottledProgressListener(50 * 1024L) {
                    override fun report(done: Long, length: Long, complete: Boolean) {
                        // The reported value adds the bytes of files finished in this attempt to
                        // the current file's progress. For example, 300 KB already saved plus 120
                        // KB received gives 420 KB.
                        notifyProgress(resource, done, total)
                    }
                }
                val responseBody = ProgressResponseBody(response.body(), listener)
                tempFile.sink().buffer().use {
                    it.writeAll(responseBody.source())
                    it.flush()
                }
            } catch (e: IOException) {
                FileUtils2.deleteRecursively(tempFile)
                return@async false to e
            }

            if (needVerify) {
                // needVerify guarantees a downloader here, so the false fallback covers only a
                // null that appears afterwards.
                val result = resource.downloader?.verify(destPath, tempFile)?: false
                if (!result) {
                    FileUtils2.deleteRecursively(tempFile)
                    return@async false to "VERIFY_FAILED"
                }
            }

            // Only files downloaded in this attempt count toward total; files that were skipped
            // add nothing.
            total += tempFile.length()

            // Renaming only after writing and verifying means the target path never holds a
            // partial file.
            FileUtils2.renameFile(tempFile.absolutePath, destPath)
            timer.stop()
            // The elapsed time covers the span from the request through the rename.
            resource.logReporter?.reportDownloadTime(resourceArg, timer.getElapsedText())
        }
        true to null
    }


    private fun notifyDone(resource: H5KeynoteResource) {
        launch(Dispatchers.Main) {
            resource.fallback?.onResult(resource)
        }
    }

    private fun notifyResult(resource: H5KeynoteResource, result: Any?) {
        launch(Dispatchers.Main) {
            resource.fallback?.onError(result)
        }
    }

    private fun notifyProgress(resource: H5KeynoteResource, done: Long, total: Long) {
        launch(Dispatchers.Main) {
            resource.fallback?.onProgress(total + done)
        }
    }
}
