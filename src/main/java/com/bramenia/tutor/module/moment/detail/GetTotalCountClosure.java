/*
 * Runs MomentDetailPresenter.getTotalCount_aroundBody10 for around advice with the presenter and
 * join point from state slots 0 and 1, returning its result as is.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetTotalCountClosure extends AroundClosure {
    public GetTotalCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return MomentDetailPresenter.getTotalCount_aroundBody10(ajc$this, joinPoint);
    }
}
