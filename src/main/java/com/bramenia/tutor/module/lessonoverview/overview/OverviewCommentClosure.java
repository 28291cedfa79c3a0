/*
 * AspectJ around closure that unpacks five saved values (an int, a CommentStat, a boolean, an
 * Integer and the JoinPoint) and passes them to LessonOverviewAspect.adviseComment, returning its
 * result.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.comment.CommentStat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OverviewCommentClosure extends AroundClosure {
    public OverviewCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions unboxes the primitive slots, so each slot's position and type must match how
        // the state array was filled.
        return LessonOverviewAspect.adviseComment(Conversions.intValue(state[0]), (CommentStat)state[1], Conversions.booleanValue(state[2]), (Integer)state[3], (JoinPoint)state[4]);
    }
}
