/*
 * Reports move progress without taking a byte count. It reads movedSize and baseProgress at call
 * time, adds 70% of the moved bytes to the base, caps the sum at totalSize and stays on the
 * caller's dispatcher.
 */
package com.bramenia.tutor.module.offlinecache.helper

import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class MoveFileCoroutine(
    private val movedSize: AtomicReference<Long?>,
    private val file: File,
    private val baseProgress: AtomicReference<Long?>,
    private val totalSize: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // moved bytes are weighted by 0.7 on top of the base progress
        val progress = (baseProgress.get()!! + (movedSize.get()!!.toDouble() * 0.7).toInt()).coerceAtMost(totalSize)
        OfflineReplayMigrationHelper.updateProgress(totalSize, progress)
    }
}
