/*
 * Resumes LessonOverviewFragment.updateCommentStats for AspectJ around advice with the four values
 * stored at construction, returning null to the advice.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.comment.CommentStat;
import com.bramenia.tutor.model.comment.CommentTagStat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ECommentStatsAdviceClosure extends AroundClosure {
    public ECommentStatsAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot order is fixed as fragment, CommentStat, CommentTagStat, join point; an entry of
        // the wrong type fails its cast.
        LessonOverviewFragment.updateCommentStats((LessonOverviewFragment) objArr[0], (CommentStat) objArr[1], (CommentTagStat) objArr[2], (JoinPoint) objArr[3]);
        return null;
    }
}
