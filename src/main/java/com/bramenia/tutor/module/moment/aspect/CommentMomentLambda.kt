/*
 * Deferred action that asks the fragment to comment on the moment that the captured comment news
 * item points to.
 */
package com.bramenia.tutor.module.moment.aspect

import com.bramenia.tutor.module.moment.model.CommentNews

internal class CommentMomentLambda(
        private val fragment: MessageListFragment,
        private val news: CommentNews
) : () -> Unit {
    override fun invoke() {
        fragment.commentMoment(news.momentId)
    }
}
