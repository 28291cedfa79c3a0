/*
 * Defers TeacherAspect.onCommentStatAdvice and rebuilds its CommentStat and CommentTagStat
 * arguments from the state captured at construction.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.model.comment.CommentStat;
import com.bramenia.tutor.model.comment.CommentTagStat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherCommentStatClosure extends AroundClosure {
    public TeacherCommentStatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots run aspect, CommentStat, CommentTagStat, JoinPoint; run never reads its args and
        // returns null.
        TeacherAspect.onCommentStatAdvice((TeacherAspect) state[0], (CommentStat) state[1], (CommentTagStat) state[2], (JoinPoint) state[3]);
        return null;
    }
}
