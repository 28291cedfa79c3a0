/*
 * Comment state for a card: whether one exists, whether live play started, and a text rate.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.episode.base.model.CommentQualification

data class AggregationCommentDescInfo(
        val hasComment: Boolean = false,
        val livePlayStart: Boolean = false,
        val rate: String = ""
) : CommentQualification()
