package com.bramenia.tutor.model.comment;

import com.vallenix.tutor.common.model.IdName;

/**
 * A tag that a student attached to a comment, by id and display name; the id matches
 * {@link CommentTagStat#getCommentTagId()}.
 */
public class CommentTag extends IdName {
}
