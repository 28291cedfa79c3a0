/*
 * Opens the knowledge review with the argument carried by each event. When the event is null or
 * yields no content, nothing is shown.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewArgument
import com.bramenia.tutor.viewmodel.Event

internal class KnowledgeReviewObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<KnowledgeReviewArgument>> {

    override fun onChanged(event: Event<KnowledgeReviewArgument>?) = accept(event)

    fun accept(event: Event<KnowledgeReviewArgument>?) {
        event?.getContentIfNotHandled()?.let { fragment.showKnowledgeReview(it) }
    }
}
