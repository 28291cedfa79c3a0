/*
 * Around-closure whose run calls EnglishQuizModuleView.dismissQuizRankBody with the view and join
 * point from state, then hands null back to the advice.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class ShowClosure extends AroundClosure {
    public ShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EnglishQuizModuleView.dismissQuizRankBody((EnglishQuizModuleView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
