/*
 * Teacher list entry that adds one mutable CommentStat to the basic teacher fields.
 */
package com.vallenix.tutor.data.teacher;

import com.vallenix.tutor.data.comment.CommentStat;

/**
 * 教师实体
 * 
 */
public class TeacherItem extends TeacherBasic
{
    private CommentStat commentStat;

    public CommentStat getCommentStat()
    {
        return commentStat;
    }
    
    public void setCommentStat(CommentStat commentStat)
    {
        this.commentStat=commentStat;
    }
    
}
