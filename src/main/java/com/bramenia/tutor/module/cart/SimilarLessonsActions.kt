/*
 * Presenter contract for similar lessons: the generic list-loading presenter plus one add-to-cart
 * action that takes the tapped lesson.
 */
package com.bramenia.tutor.module.cart

import com.vallenix.tutor.base.mvp.api.ApiContract
import com.bramenia.tutor.model.common.lesson.LessonListItem

interface SimilarLessonsActions : ApiContract.ApiPresenterContract<List<LessonListItem>> {
    fun clickAdd2Cart(item: LessonListItem)
}
