/*
 * Lets around advice proceed into MultiQuizPresenter.reset_aroundBody42 using the presenter and
 * join point stored in the closure state, then returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetClosure extends AroundClosure {
    public ResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizPresenter.reset_aroundBody42((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
