/*
 * AspectJ around-closure that calls the fragment's commentAdvice with the fragment, a CommentStat,
 * a Comment, a flag and the JoinPoint from state slots 0 to 4.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.comment.CommentStat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonOverviewCommentClosure extends AroundClosure {
    public LessonOverviewCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 3 holds a boxed boolean, which is unwrapped with AspectJ's Conversions.booleanValue
        // before the call.
        LessonOverviewFragment.commentAdvice((LessonOverviewFragment) this.state[0], (CommentStat) this.state[1], (Comment) this.state[2], Conversions.booleanValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
