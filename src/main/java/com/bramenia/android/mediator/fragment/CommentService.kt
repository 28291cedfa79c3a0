/*
 * Contract that hands out the comment page's class rather than an instance, so each caller creates
 * the page itself.
 */
package com.bramenia.android.mediator.fragment

import androidx.fragment.app.Fragment

/**
 * The page that writes an episode's comment, for the lesson report. [ProvidedCommentService]
 * answers while no module registers one.
 */
interface CommentService {
    fun getCommentFragmentClass(): Class<out Fragment>
}
