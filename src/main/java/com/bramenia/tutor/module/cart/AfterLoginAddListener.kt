/*
 * Value callback that ignores the Bundle it receives and asks the fragment's actions to add its
 * stored lesson to the cart.
 */
package com.bramenia.tutor.module.cart

import android.os.Bundle
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.model.common.lesson.LessonListItem

internal class AfterLoginAddListener<T>(private val fragment: SimilarLessonsFragment, item: LessonListItem) :
    ValueCallback2<Bundle> {
    private val item: LessonListItem = item
    override fun accept(data: Bundle?) {
        fragment.actions.clickAdd2Cart(item)
    }
}
