/*
 * Passes the loading flag, unboxed from state slot 1 with Conversions.booleanValue, with the
 * presenter and join point to MomentDetailPresenter.setLoading_aroundBody36 when around advice
 * proceeds.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetLoadingClosure extends AroundClosure {
    public SetLoadingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        boolean loading = Conversions.booleanValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailPresenter.setLoading_aroundBody36(ajc$this, loading, joinPoint);
        return null;
    }
}
