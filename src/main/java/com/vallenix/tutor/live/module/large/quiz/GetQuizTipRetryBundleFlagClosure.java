/*
 * Lets around advice proceed into the boolean overload of getQuizTipRetryBundle on
 * SingleQuizPresenter, returning its result.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetQuizTipRetryBundleFlagClosure extends AroundClosure {
    public GetQuizTipRetryBundleFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the boxed flag, which Conversions.booleanValue unboxes, treating null as
        // false; slot 2 holds the JoinPoint.
        return SingleQuizPresenter.getQuizTipRetryBundle_aroundBody48((SingleQuizPresenter) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
    }
}
