/*
 * A singleton function object that, given a comment tag stat, opens the click route with that
 * tag's commentTagId as the labelId parameter.
 */
package com.bramenia.tutor.module.teacher

import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.model.comment.CommentTagStat

// Logs a click on a comment tag
object CommentTagClickHandler : (CommentTagStat) -> Unit {
    override fun invoke(it: CommentTagStat) {
        RouteBuilder.create()
            .put("labelId", it.commentTagId)
            .openUrl("/click/teacherComment/label")
    }
}
