/*
 * Passes a NetApiException to MomentDetailPresenter.handleLoadError_aroundBody18 for around advice
 * and returns its boolean outcome boxed.
 */
package com.bramenia.tutor.module.moment.detail;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HandleLoadErrorClosure extends AroundClosure {
    public HandleLoadErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        NetApiException e = (NetApiException) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        // run must return Object, so Conversions.booleanObject wraps the primitive result in a
        // Boolean for the advice.
        return Conversions.booleanObject(MomentDetailPresenter.handleLoadError_aroundBody18(ajc$this, e, joinPoint));
    }
}
