/*
 * Lets around advice obtain the rank tip retry bundle by proceeding into
 * MultiQuizPresenter.getRankTipRetryBundle_aroundBody34 with the stored presenter and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetRankTipRetryBundleClosure extends AroundClosure {
    public GetRankTipRetryBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MultiQuizPresenter.getRankTipRetryBundle_aroundBody34((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
