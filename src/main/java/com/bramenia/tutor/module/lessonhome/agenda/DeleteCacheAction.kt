/*
 * Deferred action that deletes the offline cache for the captured cache's episode id through the
 * fragment's cache manager.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.tutor.model.common.offlinecache.OfflineCache

class DeleteCacheAction(
    private val fragment: AgendaDownloadFragment,
    private val cache: OfflineCache
) : () -> Unit {
    override fun invoke() {
        fragment.offlineCacheManager.deleteCache(cache.episodeId)
    }
}
