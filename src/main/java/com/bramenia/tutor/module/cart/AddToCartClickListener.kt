/*
 * Click handler that hands its stored lesson to the fragment's actions, asking for that lesson to
 * be added to the cart.
 */
package com.bramenia.tutor.module.cart

import android.view.View
import com.bramenia.tutor.model.common.lesson.LessonListItem

internal class AddToCartClickListener(private val fragment: SimilarLessonsFragment, item: LessonListItem) : View.OnClickListener {
    private val item: LessonListItem = item

    override fun onClick(view: View) {
        fragment.actions.clickAdd2Cart(item)
    }
}
