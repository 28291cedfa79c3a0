/*
 * Around-closure whose run calls EnglishQuizModuleView.hideRetryTipBody with the view in state[0]
 * and the join point in state[1], returning null.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class ResetClosure extends AroundClosure {
    public ResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EnglishQuizModuleView.hideRetryTipBody((EnglishQuizModuleView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
