/*
 * A single marker `Comment` that `DividerAdapter` draws as a divider row, not as a comment.
 */
package com.bramenia.tutor.module.lessonoverview.overview

import com.bramenia.tutor.model.comment.Comment

object CommentDivider : Comment()
