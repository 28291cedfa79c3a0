/*
 * Carries around advice into getRankTipRetryBundle of SingleQuizPresenter and passes its return
 * value back.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetRankTipRetryBundleClosure2 extends AroundClosure {
    public GetRankTipRetryBundleClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects the presenter in slot 0 and the JoinPoint in slot 1 of the constructor's array.
        return SingleQuizPresenter.getRankTipRetryBundle_aroundBody44((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
