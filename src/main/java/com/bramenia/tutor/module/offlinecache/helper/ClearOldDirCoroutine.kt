/*
 * When invoked with any scope, only asks OfflineReplayMigrationHelper to show its progress dialog.
 */
package com.bramenia.tutor.module.offlinecache.helper

import kotlinx.coroutines.CoroutineScope

internal class ClearOldDirCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        OfflineReplayMigrationHelper.showProgressDialog()
    }
}
