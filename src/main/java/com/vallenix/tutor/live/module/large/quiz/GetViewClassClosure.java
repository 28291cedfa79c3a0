/*
 * Proceeds into MultiQuizPresenter.getViewClass_aroundBody16 for around advice and returns its
 * result, with the presenter and join point read from the closure state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetViewClassClosure extends AroundClosure {
    public GetViewClassClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MultiQuizPresenter.getViewClass_aroundBody16((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
