/*
 * Holds one tag's comment count, plus two fixed entries that are not server tags, built by the
 * companion factories.
 */
package com.bramenia.tutor.model.comment

import com.vallenix.tutor.common.model.BaseData

/**
 * How many comments carry one comment tag, as the comment-stat API sends it. Data class: the
 * selected tag is matched by equality. Ids of server tags are >= 0; the two entries that the
 * teacher page puts in front of the server tags (teacher labels, certificate) use negative ids,
 * which the comment APIs treat as "no tag filter".
 */
data class CommentTagStat(
        val commentTagId: Int = 0,
        val commentTagName: String = "",
        val commentTagCount: Int = 0,
        val rateType: CommentRateType? = null) : BaseData() {

    companion object {
        const val LABEL_TAG_ID = -2
        const val NODE_CERTIFICATE_TAG_ID = -3

        /** The teacher-labels entry shown first among the tags. */
        @JvmStatic
        fun getLabelCommentTagStat(): CommentTagStat = CommentTagStat(LABEL_TAG_ID, "标签")

        /** The certificate entry shown after the labels entry. */
        @JvmStatic
        fun getNodeCertificateCommentTagStat(): CommentTagStat = CommentTagStat(NODE_CERTIFICATE_TAG_ID, "证书")
    }
}
