/*
 * Deferred action that passes the captured comment news item, its row view and its list position
 * to the fragment's comment handling.
 */
package com.bramenia.tutor.module.moment.aspect

import android.view.View
import com.bramenia.tutor.module.moment.model.CommentNews

internal class CommentActionLambda(
        private val fragment: MessageListFragment,
        private val news: CommentNews,
        private val view: View,
        private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.performComment(news, view, position)
    }
}
