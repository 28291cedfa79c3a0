/*
 * Proceeds into MultiQuizPresenter.getLiveEngineCtrlProvider_aroundBody0 on behalf of around
 * advice and returns whatever that body returns, with the presenter and join point taken from
 * state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetLiveEngineCtrlProviderClosure extends AroundClosure {
    public GetLiveEngineCtrlProviderClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MultiQuizPresenter.getLiveEngineCtrlProvider_aroundBody0((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
