/*
 * Lets AspectJ around advice proceed into MultiQuizPresenter.checkMultiQuizStatus_aroundBody46,
 * replaying the presenter and join point held in the closure state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckMultiQuizStatusClosure extends AroundClosure {
    public CheckMultiQuizStatusClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizPresenter.checkMultiQuizStatus_aroundBody46((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
        // The wrapped body returns nothing, so proceed gets null.
        return null;
    }
}
