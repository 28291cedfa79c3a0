/*
 * Around-closure whose run calls EnglishQuizModuleView.applyRetryTip with the view, the
 * TipRetryBundle held in state[1] and the join point in state[2].
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class TipRetryClosure extends AroundClosure {
    public TipRetryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EnglishQuizModuleView.applyRetryTip((EnglishQuizModuleView) this.state[0], (com.vallenix.tutor.live.ui.TipRetryView.TipRetryBundle) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
