/*
 * Base presenter for the offline cache lists: load runs the subclass's requestData on one shared
 * worker thread and posts the result back through a main-thread Handler, where it becomes the
 * shown list or the empty state. The items last shown are kept so deleteItems can turn row indexes
 * into episode ids, delete those caches through OfflineCacheDataProcessor and then show the rows
 * that remain. onCreate starts the first load, and the refresh start and end calls reach the view
 * only when it is a CacheListPresenterView.
 */
package com.bramenia.tutor.module.offlinecache.aspect

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bramenia.tutor.infra.api.callback.DataHandler
import com.bramenia.tutor.module.offlinecache.base.selection.CacheState
import com.bramenia.tutor.module.offlinecache.base.selection.OfflineCacheSelection
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheItem
import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDataProcessor
import com.vallenix.tutor.base.mvp.api.ApiContract
import com.vallenix.tutor.base.mvp.presenter.MvpPresenter
import java.util.concurrent.Executors

/**
 * Base presenter of the offline cache lists: reads the items off the main thread through
 * requestData, shows them on the view (or its empty state), and deletes the caches of rows by index.
 */
abstract class CacheAspect<T : OfflineCacheItem> :
    MvpPresenter<ApiContract.ApiViewContract<List<T>>>(),
    OfflineCacheContracts.CacheListView<T> {

    /** The process-wide cache state of the offline cache module. */
    protected val offlineCacheManager: CacheState
        get() = OfflineCacheSelection.state()

    /** The items last shown, in the order of the view's rows. */
    private var items: List<T> = emptyList()

    private var dataHandler: DataHandler<List<T>>? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Builds the list to show; called off the main thread. */
    abstract fun requestData(): List<T>

    abstract override fun getViewClass(): Class<out OfflineCacheContracts.CacheListPresenterView<*>>

    public override fun getView(): ApiContract.ApiViewContract<List<T>> = super.getView()

    override fun onCreate(savedInstanceState: Bundle?) {
        load()
    }

    override fun onSaveState(outState: Bundle?) {
        // nothing to keep: the list is read again from the cache state
    }

    override fun bindCallback(callback: DataHandler<List<T>>?) {
        dataHandler = callback
    }

    fun loadCacheItems(): List<T> = requestData()

    /** Reads the items on a worker thread, then shows them (or the empty state) on the main thread. */
    fun load() {
        val listView = view as? OfflineCacheContracts.CacheListPresenterView<*>
        listView?.onRefreshStart()
        // The executor has a single thread and is shared by every instance, so loads run one at a
        // time, in the order they were sent.
        LOADER.execute {
            val loaded = loadCacheItems()
            // Items and the view are only touched after this post back to the main thread.
            mainHandler.post {
                // An empty result also clears items, so a later deleteItems finds no rows to map.
                if (loaded.isEmpty()) {
                    items = emptyList()
                    showEmptyState()
                } else {
                    showCacheItems(loaded)
                }
                listView?.onRefreshEnd()
            }
        }
    }

    fun showCacheItems(cacheItems: List<T>) {
        items = cacheItems
        view.showData(cacheItems)
        view.showContent()
    }

    override fun showEmptyState() {
        view.showEmpty()
    }

    /**
     * Deletes the caches of the rows at the given indexes (each row's episode ids, through the
     * cache state's deleteCache, off the main thread), then shows what is left (or the empty
     * state); the callback then runs.
     */
    override fun deleteItems(indexSet: Set<Int>, callback: Function0<Unit>) {
        // Indexes refer to this snapshot; for example, with 3 rows and indexSet {0, 2}, the ids of
        // rows 0 and 2 are deleted and only row 1 is shown again. Indexes outside the list match
        // no row.
        val shown = items
        // A linked set drops ids shared between rows and keeps the rows' order.
        val episodeIds = LinkedHashSet<Int>()
        shown.forEachIndexed { index, item -> if (index in indexSet) episodeIds.addAll(item.itemIds()) }
        OfflineCacheDataProcessor.deleteCachesAsync(offlineCacheManager, episodeIds) {
            // The rows left are taken from the snapshot, not from whatever items holds when the
            // deletion finishes.
            val remaining = shown.filterIndexed { index, _ -> index !in indexSet }
            if (remaining.isEmpty()) {
                items = emptyList()
                showEmptyState()
            } else {
                showCacheItems(remaining)
            }
            callback.invoke()
        }
    }

    private companion object {
        val LOADER = Executors.newSingleThreadExecutor()
    }
}
