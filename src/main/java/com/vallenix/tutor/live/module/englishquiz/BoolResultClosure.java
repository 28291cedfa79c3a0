/*
 * AspectJ around-closure whose run calls EnglishQuizModuleView.fetchPresenter with the view in
 * state[0] and the join point in state[1], and returns that result.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class BoolResultClosure extends AroundClosure {
    public BoolResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return EnglishQuizModuleView.fetchPresenter((EnglishQuizModuleView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
