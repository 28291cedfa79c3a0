/*
 * Runs MomentDetailPresenter.getCommentList_aroundBody2 for around advice and returns its result
 * unchanged, taking the presenter and join point from state slots 0 and 1.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCommentListClosure extends AroundClosure {
    public GetCommentListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return MomentDetailPresenter.getCommentList_aroundBody2(ajc$this, joinPoint);
    }
}
