/*
 * Lets around advice run EnglishQuizPresenter.getViewClass from the presenter in state[0] and the
 * join point in state[1], returning its result unchanged.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetViewClassClosure extends AroundClosure {
    public GetViewClassClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return EnglishQuizPresenter.getViewClass((EnglishQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
