/*
 * Proceeds into MultiQuizPresenterClosure14.onRetry_aroundBody0 for around advice, using the
 * MultiQuizPresenterClosure14 instance and join point from state, and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Presenter14Closure extends AroundClosure {
    public Presenter14Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizPresenterClosure14.onRetry_aroundBody0((MultiQuizPresenterClosure14) state[0], (JoinPoint) state[1]);
        return null;
    }
}
