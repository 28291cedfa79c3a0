/*
 * Lets around advice proceed into MomentDetailFragment.getCommentCount_aroundBody28 with the
 * fragment and join point from state, passing its result straight back as run's return value.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentCountClosure extends AroundClosure {
    public CommentCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return MomentDetailFragment.getCommentCount_aroundBody28(ajc$this, joinPoint);
    }
}
