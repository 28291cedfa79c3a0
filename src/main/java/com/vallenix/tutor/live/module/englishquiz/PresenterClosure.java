/*
 * Around-closure with four state slots: view, BasePresenter, a boxed boolean that
 * Conversions.booleanValue unboxes, and the join point; run passes all four to
 * EnglishQuizModuleView.loadQuizRank.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PresenterClosure extends AroundClosure {
    public PresenterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        EnglishQuizModuleView.loadQuizRank((EnglishQuizModuleView) this.state[0], (com.vallenix.tutor.live.common.mvp.base.BasePresenter) this.state[1], Conversions.booleanValue(this.state[2]), (org.aspectj.lang.JoinPoint) this.state[3]);
        return null;
    }
}
