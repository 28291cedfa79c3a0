/*
 * Proceeds into MultiQuizPresenterClosure10.apply_aroundBody0 for around advice; state[0] is a
 * MultiQuizPresenterClosure10 instance, not the presenter, and state[1] is the join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Presenter10Closure extends AroundClosure {
    public Presenter10Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizPresenterClosure10.apply_aroundBody0((MultiQuizPresenterClosure10) state[0], (JoinPoint) state[1]);
        return null;
    }
}
