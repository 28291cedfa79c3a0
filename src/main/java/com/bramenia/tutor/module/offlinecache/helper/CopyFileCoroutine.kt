/*
 * Progress callback for a copy. Each call stores the byte count in copiedSize, then reports the
 * base progress plus 70% of that count, capped at totalSize, on the main dispatcher.
 */
package com.bramenia.tutor.module.offlinecache.helper

import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CopyFileCoroutine(
    private val copiedSize: AtomicReference<Long?>,
    private val file: File,
    private val baseProgress: AtomicReference<Long?>,
    private val totalSize: Long
) : suspend (Long) -> Unit {

    override suspend fun invoke(size: Long) {
        copiedSize.set(size)
        withContext(Dispatchers.Main) {
            // copied bytes are weighted by 0.7 on top of the base progress
            val progress = (baseProgress.get()!! + (size.toDouble() * 0.7).toInt()).coerceAtMost(totalSize)
            OfflineReplayMigrationHelper.updateProgress(totalSize, progress)
        }
    }
}
