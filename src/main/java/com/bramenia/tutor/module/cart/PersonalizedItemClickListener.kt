/*
 * Opens lesson detail from the cart recommendation list when a LessonItemView holding a lesson is
 * tapped, after recording the click path.
 */
package com.bramenia.tutor.module.cart

import android.view.View
import com.bramenia.android.common.helper2.createRequestBundle
import com.bramenia.android.mediator.lesson.LessonUriBuilder
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.widget.business.LessonItemView

internal class PersonalizedItemClickListener(
    private val fragment: CartAspect
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Other views, or one without a lesson item, are ignored.
        if (v is LessonItemView) {
            v.lessonListItem?.let { item ->
                val frog = RouteBuilder.create()
                frog.openUrl("/click/cartRecommendList/lessonDetail")
                // The URI carries the lesson id, team id and the cartRecommend source tag.
                Router.routeFromFragment(
                    fragment,
                    LessonUriBuilder.buildLessonDetailUri(item.id, item.teamId, "cartRecommend"),
                    createRequestBundle(202)
                )
            }
        }
    }
}
