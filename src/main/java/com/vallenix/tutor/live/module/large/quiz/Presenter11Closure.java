/*
 * Lets around advice proceed into MultiQuizPresenterClosure11.prepare_aroundBody0, using the
 * MultiQuizPresenterClosure11 instance and join point held in state, and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Presenter11Closure extends AroundClosure {
    public Presenter11Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizPresenterClosure11.prepare_aroundBody0((MultiQuizPresenterClosure11) state[0], (JoinPoint) state[1]);
        return null;
    }
}
