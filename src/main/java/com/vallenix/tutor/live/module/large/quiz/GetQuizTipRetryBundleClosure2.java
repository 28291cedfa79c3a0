/*
 * Proceeds into the no-argument getQuizTipRetryBundle of SingleQuizPresenter and returns its
 * result to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetQuizTipRetryBundleClosure2 extends AroundClosure {
    public GetQuizTipRetryBundleClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the presenter and slot 1 the JoinPoint; run declares Throwable so exceptions
        // from the body reach the advice.
        return SingleQuizPresenter.getQuizTipRetryBundle_aroundBody46((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
