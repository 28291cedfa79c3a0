/*
 * Supplies the click listener for lesson rows. It reads the clicked ProductItemView's item, opens
 * the lesson-cell route with its lessonId, then hands the item to the fragment.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View
import com.bramenia.tutor.infra.frog.RouteBuilder

internal class MyProductListLessonClickProvider(
    private val homeAspect: MyProductListFragment
): () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks on any other view type are ignored.
                val clickView = v as? ProductItemView ?: return
                val productItem = clickView.productListItem
                // A missing item still opens the route, with lessonId 0, but skips the fragment
                // call.
                RouteBuilder.create().put("lessonId", productItem?.lessonId ?: 0).openUrl("/click/myClass/lessonCell")
                productItem?.let {
                    homeAspect.onLessonClick(it)
                }
            }
        }
    }
}
