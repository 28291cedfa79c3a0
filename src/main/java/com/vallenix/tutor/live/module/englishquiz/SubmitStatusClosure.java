/*
 * Around-closure whose run calls EnglishQuizModuleView.applySubmitStatus with the view, the
 * SubmitButtonStatus held in state[1] and the join point in state[2].
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class SubmitStatusClosure extends AroundClosure {
    public SubmitStatusClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EnglishQuizModuleView.applySubmitStatus((EnglishQuizModuleView) this.state[0], (EnglishQuizBarWrapper.SubmitButtonStatus) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
