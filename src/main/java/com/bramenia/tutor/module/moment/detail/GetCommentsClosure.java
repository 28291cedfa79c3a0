/*
 * Lets around advice proceed into MomentDetailPresenter.getComments_aroundBody4 with the presenter
 * and join point from state, passing back its result as the value of proceed.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCommentsClosure extends AroundClosure {
    public GetCommentsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return MomentDetailPresenter.getComments_aroundBody4(ajc$this, joinPoint);
    }
}
