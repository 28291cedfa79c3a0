/*
 * Resumes the advised showCommentTags call on OverviewAspect, passing the CommentTagStat, two
 * flags and the join point from the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.comment.CommentTagStat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Calls the original body of the advised method with the captured state.
public class OverviewTagClosure extends AroundClosure {
    public OverviewTagClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2 and 3 hold boxed booleans in that order. Swapping the slots would silently swap
        // the two flags.
        OverviewAspect.showCommentTags((OverviewAspect) state[0], (CommentTagStat) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
