/*
 * Lets around advice proceed into MultiQuizPresenterClosure13.prepare_aroundBody0 with the
 * MultiQuizPresenterClosure13 instance and join point held in state; null is returned.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Presenter13Closure extends AroundClosure {
    public Presenter13Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizPresenterClosure13.prepare_aroundBody0((MultiQuizPresenterClosure13) state[0], (JoinPoint) state[1]);
        return null;
    }
}
