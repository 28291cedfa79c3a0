/*
 * Around-closure whose run returns the result of EnglishQuizModuleView.fetchRankTipRetryBundle for
 * the view and join point stored in state.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class ValueClosure extends AroundClosure {
    public ValueClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return EnglishQuizModuleView.fetchRankTipRetryBundle((EnglishQuizModuleView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
