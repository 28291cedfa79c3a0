/*
 * Builds the day-grouped list of selected offline caches for the lesson given at construction. It
 * pairs the manager's selected caches with the current user's products for that lesson.
 */
package com.bramenia.tutor.module.offlinecache.aspect

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheDayItem
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductRepository.getLessonProductsForLesson
import com.bramenia.tutor.module.offlinecache.ui.groupByDay

class LessonEpisodesPresenter(val lessonId: Int) :
    CacheAspect<OfflineCacheDayItem>(),
    OfflineCacheContracts.CacheListView<OfflineCacheDayItem> {

    /**
     * A null offlineCacheManager gives an empty list. The user id is read anew on every call.
     */
    override fun requestData(): List<OfflineCacheDayItem> {
        return offlineCacheManager
                ?.let {
                    val products = getLessonProductsForLesson(userId(), lessonId)
                    groupByDay(it.getSelectedCaches(), products)
                }
                ?: emptyList()

    }

    /**
     * Returns the CacheListPresenterView class, not the CacheListView type this class implements.
     */
    override fun getViewClass(): Class<OfflineCacheContracts.CacheListPresenterView<*>> =
            OfflineCacheContracts.CacheListPresenterView::class.java

    private fun userId(): Int {
        return ServiceLocator.getUserService().userId
    }
}
