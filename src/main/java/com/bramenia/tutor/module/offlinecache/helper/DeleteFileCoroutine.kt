/*
 * When invoked with a coroutine scope, passes the shared progress value and totalSize unchanged to
 * OfflineReplayMigrationHelper.updateProgress; get()!! throws if no progress is stored yet.
 */
package com.bramenia.tutor.module.offlinecache.helper

import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class DeleteFileCoroutine(
    private val file: File,
    private val progress: AtomicReference<Long?>,
    private val totalSize: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        OfflineReplayMigrationHelper.updateProgress(totalSize, progress.get()!!)
    }
}
