/*
 * Click handler that opens the detail page for its stored lesson. It builds the route from the
 * lesson's id and teamId and passes the SimilarLessonsFragment class name as the source, routing
 * from the fragment cast to BaseFragment.
 */
package com.bramenia.tutor.module.cart

import android.view.View
import com.bramenia.android.mediator.lesson.LessonUriBuilder
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.model.common.lesson.LessonListItem

internal class LessonDetailClickListener(private val fragment: SimilarLessonsFragment, item: LessonListItem) : View.OnClickListener {
    private val item: LessonListItem = item

    override fun onClick(view: View) {
        Router.routeFromFragment(fragment as BaseFragment, LessonUriBuilder.buildLessonDetailUri(item.id, item.teamId, SimilarLessonsFragment::class.java.name), null)
    }
}
