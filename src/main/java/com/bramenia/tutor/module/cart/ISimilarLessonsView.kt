/*
 * View contract for the similar-lessons screen: beyond the generic list-data view, it toggles
 * loading, reports add-to-cart success or failure together with the lesson, and refreshes the cart
 * badge.
 */
package com.bramenia.tutor.module.cart

import com.vallenix.tutor.base.mvp.api.ApiContract
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.model.common.lesson.LessonListItem

interface ISimilarLessonsView : ApiContract.ApiViewContract<List<LessonListItem>> {
    override fun showLoading()
    fun hideLoading()
    fun showAddToCartSuccess()
    fun showAddToCartError(error: NetApiException, item: LessonListItem)
    fun updateCartBadge()
}
