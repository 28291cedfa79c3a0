/*
 * Runs MomentDetailPresenter.refreshComments_aroundBody32 for around advice, with the presenter
 * and join point from state slots 0 and 1, and returns null.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshCommentsClosure extends AroundClosure {
    public RefreshCommentsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MomentDetailPresenter.refreshComments_aroundBody32(ajc$this, joinPoint);
        return null;
    }
}
