/*
 * A Comment subtype with no fields or behaviour of its own.
 */
package com.vallenix.tutor.data.comment;

import com.bramenia.tutor.model.comment.Comment;

public class GeneralComment
    extends Comment
{
}
