/*
 * Around-closure whose run calls EnglishQuizModuleView.hideRankView with the view in state[0] and
 * the join point in state[1], then returns null.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class UpdateClosure extends AroundClosure {
    public UpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EnglishQuizModuleView.hideRankView((EnglishQuizModuleView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
