/*
 * Run forwards the presenter and join point held in the closure state to
 * SingleQuizPresenter.onServiceReady_aroundBody6 and returns null; anything that call throws
 * propagates to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnServiceReadyClosure2 extends AroundClosure {
    public OnServiceReadyClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleQuizPresenter.onServiceReady_aroundBody6((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
