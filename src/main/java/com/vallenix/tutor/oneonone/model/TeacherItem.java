/*
 * Extends the basic teacher record with comment statistics, which can be read through a getter but
 * not set.
 */
package com.vallenix.tutor.oneonone.model;

import com.bramenia.tutor.model.comment.CommentStat;
import com.bramenia.tutor.model.common.teacher.TeacherBasic;

public class TeacherItem extends TeacherBasic
{
    private CommentStat commentStat;

    public CommentStat getCommentStat()
    {
        return this.commentStat;
    }
}
