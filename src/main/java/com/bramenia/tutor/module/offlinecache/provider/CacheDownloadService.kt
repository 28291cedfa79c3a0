/*
 * Maps the shared download service's pause and resume onto the cache state that the module's
 * manager returns, looking that state up afresh on each call instead of holding it.
 */
package com.bramenia.tutor.module.offlinecache.provider

import com.bramenia.android.mediator.offlinecache.DownloadService
import com.bramenia.tutor.module.offlinecache.manager.OfflineCacheManager as OfflineCacheManagerHelper

/**
 * The offline cache's downloads as the shared download service: pause stops the running caches
 * and remembers them (clearSelection), resume starts the remembered ones again (selectAll), as
 * CacheSyncHelper does on a network change.
 */
internal class CacheDownloadService : DownloadService {
    override fun pause() = OfflineCacheManagerHelper.getDelegate().clearSelection()

    override fun resume() = OfflineCacheManagerHelper.getDelegate().selectAll()
}
