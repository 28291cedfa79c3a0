/*
 * Carries around advice into getLiveEngineCtrlProvider of SingleQuizPresenter and passes its
 * return value through.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetLiveEngineCtrlProviderClosure2 extends AroundClosure {
    public GetLiveEngineCtrlProviderClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the presenter from slot 0 and the JoinPoint from slot 1 of the array given to the
        // constructor.
        return SingleQuizPresenter.getLiveEngineCtrlProvider_aroundBody0((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
