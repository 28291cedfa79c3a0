/*
 * Shows the finished offline caches as day items through OfflineCacheDayItemCreator. Tapping an
 * episode that has a cache starts its replay through OfflinePlaybackHelper, and the activity
 * result for request code 129 stops playback again. A private presenter builds the rows by passing
 * the cache state's selected caches and the current user's lesson products to groupByDay; this
 * runs on CacheAspect's worker thread. When there are no rows, the page shows the offline-episodes
 * empty text.
 */
package com.bramenia.tutor.module.offlinecache.aspect

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.offlinecache.R
import com.bramenia.tutor.module.offlinecache.helper.OfflinePlaybackHelper
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheDayItem
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductRepository.getLessonProducts
import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDayItemCreator
import com.bramenia.tutor.module.offlinecache.ui.groupByDay

/**
 * The offline replay home page (tutor/user/offlineReplay/list): the finished caches of the signed-in
 * user, grouped by day and lesson card.
 */
class OfflineCacheHomeFragment : OfflineCacheListFragment<OfflineCacheDayItem>() {

    override val presenter: CacheAspect<OfflineCacheDayItem> by lazy { FinishedCachesPresenter() }

    private var itemCreator: OfflineCacheDayItemCreator? = null

    override fun renderItem(parent: ViewGroup, adapter: Adapter, convertView: View?, position: Int): View {
        // Built from the first row's context and reused for every row after it.
        val creator = itemCreator ?: OfflineCacheDayItemCreator(parent.context).also { itemCreator = it }
        // A downloaded class plays its replay from the cache.
        return creator.getDayItemView(parent, adapter, convertView, false, position, emptySet()) { episode ->
            episode.offlineCache?.let { OfflinePlaybackHelper.startPlayback(this, it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cached replay (started with request code 129) has closed.
        if (requestCode == 129) {
            OfflinePlaybackHelper.stopPlayback()
        }
    }

    override fun getEmptyText(): String? = ResourceUtils.getString(R.string.tutor_offline_episodes_empty)

    /** The finished caches of all the user's lessons, by day. */
    private class FinishedCachesPresenter : CacheAspect<OfflineCacheDayItem>() {
        // Runs on CacheAspect's worker thread, and the user id is read each time the list is
        // loaded.
        override fun requestData(): List<OfflineCacheDayItem> =
            groupByDay(
                offlineCacheManager.getSelectedCaches(),
                getLessonProducts(ServiceLocator.getUserService().userId)
            )

        // The view class this presenter expects, which also lets CacheAspect send it the refresh
        // start and end calls.
        override fun getViewClass(): Class<OfflineCacheContracts.CacheListPresenterView<*>> =
            OfflineCacheContracts.CacheListPresenterView::class.java
    }
}
