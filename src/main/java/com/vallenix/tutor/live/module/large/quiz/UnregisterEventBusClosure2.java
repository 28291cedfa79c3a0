/*
 * Around-advice closure: run forwards the presenter and join point captured at construction to
 * SingleQuizPresenter.unregisterEventBus_aroundBody72, ignoring its _state argument, and returns
 * null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnregisterEventBusClosure2 extends AroundClosure {
    public UnregisterEventBusClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        SingleQuizPresenter.unregisterEventBus_aroundBody72((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
