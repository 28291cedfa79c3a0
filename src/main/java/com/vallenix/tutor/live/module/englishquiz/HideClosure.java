/*
 * Around-closure whose run calls EnglishQuizModuleView.submitMultiChoiceBody with the view and
 * join point stored in state, then returns null.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class HideClosure extends AroundClosure {
    public HideClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        EnglishQuizModuleView.submitMultiChoiceBody((EnglishQuizModuleView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
