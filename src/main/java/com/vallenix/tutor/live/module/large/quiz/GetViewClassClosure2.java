/*
 * Lets around advice proceed into getViewClass of SingleQuizPresenter and returns what that body
 * returns.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetViewClassClosure2 extends AroundClosure {
    public GetViewClassClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Presenter sits in slot 0, JoinPoint in slot 1.
        return SingleQuizPresenter.getViewClass_aroundBody12((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
