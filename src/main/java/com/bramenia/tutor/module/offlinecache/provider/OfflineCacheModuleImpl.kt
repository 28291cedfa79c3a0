/*
 * Exposes the offline cache module through several mediator interfaces at once.
 * OfflineCacheService calls that are not overridden here go to a PlaybackOfflineCacheService
 * instance. The environment and downloader callbacks do no work of their own: each forwards to one
 * of the page lifecycle overrides. Those overrides then call the manager, CacheSyncHelper, the
 * notification helper, or the migration and upgrade helpers. The class holds no fields, so all
 * state lives in those objects.
 */
package com.bramenia.tutor.module.offlinecache.provider

import android.app.Activity
import android.content.Context
import android.util.Pair
import androidx.fragment.app.Fragment
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.app.EnvironmentService
import com.bramenia.android.mediator.offlinecache.OfflineCacheApi
import com.bramenia.android.mediator.offlinecache.OfflineCacheService
import com.bramenia.android.mediator.offlinecache.PlaybackOfflineCacheService
import com.bramenia.android.mediator.pagecontrol.PageController
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.infra.router.FragmentRouteHandler
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState
import com.bramenia.tutor.module.offlinecache.R
import com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment
import com.bramenia.tutor.module.offlinecache.helper.CacheSyncHelper
import com.bramenia.tutor.module.offlinecache.helper.OfflineCacheSizeHelper
import com.bramenia.tutor.module.offlinecache.helper.OfflineCacheUpgradeHelper
import com.bramenia.tutor.module.offlinecache.helper.OfflineReplayMigrationHelper
import com.bramenia.tutor.module.offlinecache.manager.OfflineCacheManager as OfflineCacheManagerHelper
import com.bramenia.tutor.module.offlinecache.route.DownloadingRoute
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductRepository
import com.vallenix.tutor.app.d.NotificationHelper

/**
 * Page controller for the offline cache module; lifecycle hooks forward to manager and helper
 * objects rather than holding state here. As the offline cache service, the downloader's notices
 * and the offline check reach the hooks that answer them; the replay's progress stays with the live
 * module's playback config, which also removes an episode's downloaded files (onTabUnselected).
 * As the environment service, a network change pauses or resumes the downloads and a storage
 * mounted or unmounted reads the caches again.
 */
internal class OfflineCacheModuleImpl : PageController, OfflineCacheApi, EnvironmentService,
    OfflineCacheService by PlaybackOfflineCacheService() {
    /**
     * Goes through onContextChanged to CacheSyncHelper.refreshCache, so the delegate's selection
     * follows whether there is no network, Wi-Fi or another connection.
     */
    override fun onNetworkChanged(context: Context) = onContextChanged(context)

    /**
     * Runs onStop, which, when logged in, starts the manager with the application context and
     * clears the user's file-store memory.
     */
    override fun onMediaMounted() = onStop()

    /**
     * Runs onDestroyView: for a logged-in user only the file-store memory is cleared, and the
     * manager is not started.
     */
    override fun onMediaUnmounted() = onDestroyView()

    /**
     * Shows the download-finished notification through onCreate.
     */
    override fun onQueueFinished() = onCreate()

    /**
     * Through onResume this only calls markActive on the manager.
     */
    override fun onNetworkError() = onResume()

    /**
     * Shows the storage-full notification through onStart, which links to the downloading page.
     */
    override fun onDiskFull() = onStart()

    /**
     * Both flag queries share getPageFlags, so they always return the same pair for a given
     * episode.
     */
    override fun checkOfflinePlayable(episodeId: Int): Pair<Boolean, Boolean> = getPageFlags(episodeId)

    override fun getVisibilityFlags(episodeId: Int): Pair<Boolean, Boolean> = getPageFlags(episodeId)

    override fun deleteEpisode(episodeId: Int) = ServiceLocator.getPlaybackConfig().onTabUnselected(episodeId)

    /**
     * A new list holding a new DownloadingRoute is built on each read.
     */
    override val items: List<UriRouter>
        get() = listOf(DownloadingRoute())

    override val extraItems: List<UriRouter> get() = listOf(
        // 离线回放主页
        FragmentRouteHandler(true, OfflineCacheHomeFragment::class.java, "tutor/user/offlineReplay/list"),
    )

    override fun getFragmentClass(): Class<out Fragment> = OfflineCacheHomeFragment::class.java

    /**
     * Returns the same fragment class as getFragmentClass.
     */
    override fun getOfflineCacheFragmentClass(): Class<out Fragment> = getFragmentClass()

    /**
     * Starts the manager with the attaching context. CacheSyncHelper.initOnLogin can also start
     * it, with the application context.
     */
    override fun onAttach(context: Context) {
        OfflineCacheManagerHelper.start(context)
    }

    override fun onDetach(context: Context) {
        OfflineCacheManagerHelper.stop(context)
    }

    override fun onCreate() {
        NotificationHelper.showUrlNotification(
            ApplicationHelper.getInstance(),
            ResUtils.getString(R.string.tutor_offline_cache_download_finish),
            "native://tutor/user/offlineReplay/list",
            -100
        )

    }

    override fun onStart() {
        NotificationHelper.showUrlNotification(
            ApplicationHelper.getInstance(),
            ResUtils.getString(R.string.tutor_offline_cache_storage_full),
            "native://tutor/offlineCache/downloading",
            -101
        )
    }

    override fun onResume() {
        OfflineCacheManagerHelper.markActive()
    }

    override fun getPageFlags(episodeId: Int): Pair<Boolean, Boolean> {
        val offlineCache = OfflineCacheManagerHelper.getDelegate().getCache(episodeId)
        // A missing cache or one in any state other than COMPLETE yields (false, false). A
        // completed one yields true plus the episode's isSlimReplay flag.
        if (offlineCache != null && offlineCache.state == OfflineCacheState.COMPLETE) {
            val episode: Episode = offlineCache.episode
            return Pair(true, episode.isSlimReplay)
        }
        return Pair(false, false)
    }

    override fun onPause() {
        OfflineCacheSizeHelper.refreshCacheSize()
    }

    /**
     * Passes both callbacks through unchanged; OfflineCacheUpgradeHelper decides which one runs.
     */
    override fun checkAvailability(context: Context?, onSucceed: () -> Unit, onError: () -> Unit) {
        OfflineCacheUpgradeHelper.runIfCacheReady(context, onSucceed, onError)
    }

    /**
     * The activity and callback may be null and are handed to the migration as given.
     */
    override fun onActivityCallback(activity: Activity?, callback: ((Boolean) -> Unit)?) {
        OfflineReplayMigrationHelper.startMigration(activity, callback)
    }

    override fun onContextChanged(context: Context) {
        CacheSyncHelper.refreshCache(context)
    }

    override fun onStop() {
        CacheSyncHelper.initOnLogin()
    }

    override fun onDestroyView() {
        CacheSyncHelper.syncOnResume()
    }

    /**
     * Saves the raw product string with its user and lesson ids; no parsing happens here.
     */
    override fun onItemSelected(userId: Int, lessonId: Int, productItemString: String) {
        OfflineCacheProductRepository.saveProduct(userId, lessonId, productItemString)
    }
}
