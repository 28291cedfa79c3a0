/*
 * Logs a tag click by opening a tracking route that carries the tag's `commentTagId` as "labelId".
 */
package com.bramenia.tutor.module.lessonoverview.overview

import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.model.comment.CommentTagStat

internal object TagClickTracker : (CommentTagStat) -> Unit {
    override fun invoke(commentTag: CommentTagStat) {
        RouteBuilder.create()
        .put("labelId", commentTag.commentTagId)
        .openUrl("/click/inlesson/userRatingLabel")
    }
}
