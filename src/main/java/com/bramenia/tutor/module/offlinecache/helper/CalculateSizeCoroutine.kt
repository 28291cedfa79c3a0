/*
 * Suspend function object that, when invoked with a scope, passes the shared progress value and
 * totalSize to OfflineReplayMigrationHelper.updateProgress; get()!! throws if the value is null.
 */
package com.bramenia.tutor.module.offlinecache.helper

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class CalculateSizeCoroutine(
    private val totalSize: Long,
    private val progress: AtomicReference<Long?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        OfflineReplayMigrationHelper.updateProgress(totalSize, progress.get()!!)
    }
}
