/*
 * Defers MultiQuizPresenterClosure2.onRetry_aroundBody0 so around advice on the retry can proceed
 * into it with the stored callback and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the quiz tip's retry; state packs the retry callback and the join point.
 */
public class MultiQuizResetClosure extends AroundClosure {
    public MultiQuizResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The retry body returns nothing, so run returns null.
        MultiQuizPresenterClosure2.onRetry_aroundBody0((MultiQuizPresenterClosure2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
