/*
 * Records the comment click on the lesson home page, then opens the aggregation comment page for
 * the current class id with comments built from the optional card.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard

internal class CommentClickAction(
    private val fragment: LessonHomeFragment,
    private val card: LessonEpisodeCard?,
) : Function0<Unit> {
    override fun invoke() {
        trackAndOpenCommentPage()
    }

    fun trackAndOpenCommentPage() {
        fragment.trackClick("/click/lessonHomePage/comment")
        // A null card gives an empty list, so the comment page still opens, just with no comments.
        val commentList = card?.run { fragment.buildCommentList(this) } ?: arrayListOf()
        val params = AggregationCommentFragment.createArguments(fragment.viewModel.classId(), commentList)
        fragment.launch(AggregationCommentFragment::class.java, params, 2)
    }
}
