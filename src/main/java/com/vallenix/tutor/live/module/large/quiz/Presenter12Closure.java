/*
 * Lets around advice proceed into MultiQuizPresenterClosure12.prepare_aroundBody0 with the
 * MultiQuizPresenterClosure12 instance and join point held in state; null is returned.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Presenter12Closure extends AroundClosure {
    public Presenter12Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizPresenterClosure12.prepare_aroundBody0((MultiQuizPresenterClosure12) state[0], (JoinPoint) state[1]);
        return null;
    }
}
