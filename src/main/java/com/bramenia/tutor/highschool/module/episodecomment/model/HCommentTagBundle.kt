/*
 * Pairs a raw rating string with its comment tags; rateType parses the string anew on each read
 * and may yield null.
 */
package com.bramenia.tutor.highschool.module.episodecomment.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.comment.CommentRateType
import com.bramenia.tutor.model.comment.CommentTag

/**
 * 评价等级及其对应的点评标签
 */
data class HCommentTagBundle(private val rate: String = "",
                             val commentTags: List<CommentTag> = emptyList()
) : BaseData() {
    val rateType: CommentRateType?
        get() = CommentRateType.fromStr(rate)
}
