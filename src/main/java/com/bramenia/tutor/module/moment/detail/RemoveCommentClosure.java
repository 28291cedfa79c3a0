/*
 * Forwards a MomentComment from state slot 1, with the fragment and join point, to
 * MomentDetailFragment.removeComment_aroundBody44 when around advice proceeds.
 */
package com.bramenia.tutor.module.moment.detail;

import com.bramenia.tutor.module.moment.model.MomentComment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveCommentClosure extends AroundClosure {
    public RemoveCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reading slot 1 before slot 0 changes nothing; only the positions must match the
        // constructor's array.
        MomentComment comment = (MomentComment) state[1];
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailFragment.removeComment_aroundBody44(ajc$this, comment, joinPoint);
        return null;
    }
}
