/*
 * Lets around advice obtain the quiz tip retry bundle by proceeding into
 * MultiQuizPresenter.getQuizTipRetryBundle_aroundBody36 with the stored presenter and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetQuizTipRetryBundleClosure extends AroundClosure {
    public GetQuizTipRetryBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MultiQuizPresenter.getQuizTipRetryBundle_aroundBody36((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
