/*
 * Lets around advice run EnglishQuizPresenter.getRankTipRetryBundle, with the presenter in
 * state[0] and the join point in state[1], and returns its result unchanged.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetRankTipRetryBundleClosure extends AroundClosure {
    public GetRankTipRetryBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return EnglishQuizPresenter.getRankTipRetryBundle((EnglishQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
