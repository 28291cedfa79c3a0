/*
 * Runs MomentDetailPresenter.clearComments_aroundBody0 for around advice, using the presenter and
 * join point held in state rather than the args passed to run.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearCommentsClosure extends AroundClosure {
    public ClearCommentsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MomentDetailPresenter.clearComments_aroundBody0(ajc$this, joinPoint);
        // Void body, so null is returned.
        return null;
    }
}
