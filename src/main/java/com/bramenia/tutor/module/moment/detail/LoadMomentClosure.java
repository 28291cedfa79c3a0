/*
 * Lets around advice proceed into MomentDetailPresenter.loadMoment_aroundBody16 with the presenter
 * and join point from state, returning null because the body yields nothing.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadMomentClosure extends AroundClosure {
    public LoadMomentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MomentDetailPresenter.loadMoment_aroundBody16(ajc$this, joinPoint);
        return null;
    }
}
