/*
 * Unpacks a lesson list envelope into its list, end cursor and has-more flag, and forwards them to
 * an optional callback. Nothing happens if the callback is null.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.model.common.lesson.LessonListItem

internal class ListCallbackWrapper(
    private val callback: ((List<LessonListItem>, endCursor: String?, hasMore: Boolean) -> Unit)?
) : (ListEnvelope<LessonListItem>) -> Unit {
    override fun invoke(listEnvelope: ListEnvelope<LessonListItem>) {
        callback?.invoke(listEnvelope.list, listEnvelope.endCursor, listEnvelope.hasMore())
    }
}
