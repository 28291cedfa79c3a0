/*
 * Turns a qualification result into a call to the owner's onCommentQualified, passing the episode
 * held by the wrapped LessonHomeViewClosure8.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import com.bramenia.tutor.module.episode.base.model.CommentQualification

internal class CommentQualificationCallback(private val action: LessonHomeViewClosure8) : (CommentQualification) -> Unit {

    override fun invoke(qualification: CommentQualification) {
        action.owner.onCommentQualified(action.episode, qualification)
    }
}
