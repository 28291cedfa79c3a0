/*
 * Decodes image files into bitmaps one at a time, coordinated on the main dispatcher, holding at
 * most one running task and one pending task. render stores the newest task as pending and starts
 * processQueue. processQueue moves it to running, decodes it on the IO dispatcher, then delivers
 * the result only if no newer task arrived meanwhile. It then clears the running slot and calls
 * itself again to pick up any task queued during the decode.
 */
package com.vallenix.tutor.live.module.keynote.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class KeynoteRenderHelper(
    val logger: IDebugLog
) : CoroutineScope {

    val tag: String = KeynoteRenderHelper::class.java.simpleName

    private var runningTask: KeynoteRenderTask? = null
    private var pendingTask: KeynoteRenderTask? = null

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    val isRendering: Boolean
        get() = runningTask != null

    fun render(task: KeynoteRenderTask) {
        Log.d(tag, "[call render pdf]")
        // Overwriting drops any earlier task that has not started yet, and neither of its
        // callbacks ever fires.
        pendingTask = task
        launch { processQueue() }
    }

    private suspend fun processQueue() {
        Log.d(tag, "[begin loop]   (runningTask == null) = ${runningTask == null}")
        // A decode is already in flight, so this call returns and the running loop reaches the
        // pending task through its recursive call at the end.
        if (runningTask != null) return

        val task = pendingTask ?: return
        runningTask = task
        pendingTask = null
        KeynoteEvent.postNameEvent(null)
        val resultBitmap = decodeBitmapAsync(task).await()

        Log.d(tag, "[render end] resultBitmap is $resultBitmap")

        val log = logger
            .putField("file", task.file)
            .putField("resultBitmap", resultBitmap.toString())
        // A newer task queued during the decode makes this result stale. For example, render(A)
        // then render(B) while A decodes means A's callbacks never run and B is decoded next.
        if (pendingTask == null) {
            if (resultBitmap != null) {
                log.warn("KeynoteRenderHelper/success")
                task.successCallback(resultBitmap)
            } else {
                log.warn("KeynoteRenderHelper/failure")
                task.errorCallback()
            }
        } else {
            log.warn("KeynoteRenderHelper/hasPendingTask")
        }
        // The running slot must be cleared before recursing, or the guard at the top would stop
        // the next task.
        runningTask = null
        processQueue()
    }

    private fun decodeBitmapAsync(task: KeynoteRenderTask): Deferred<Bitmap?> =
        async(Dispatchers.IO) {
            try {
                BitmapFactory.decodeFile(task.file).also {
                    Log.d(tag, "[render end]")
                }
            } catch (oom: OutOfMemoryError) {
                Log.d(tag, "[render failure] -> OOM")
                logger
                    .putField("pdfFileName", task.file)
                    .info("renderPdfOutOfMemory")
                null
            }
        }
}
