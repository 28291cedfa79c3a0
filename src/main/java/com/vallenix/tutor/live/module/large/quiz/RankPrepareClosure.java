/*
 * Defers SingleQuizPresenterClosure12.prepareBody so around advice on the rank callback's prepare
 * can proceed with the stored callback and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the team rank callback's prepare; state packs the callback and the join point.
 */
public class RankPrepareClosure extends AroundClosure {
    public RankPrepareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // There is nothing to return, so run yields null.
        SingleQuizPresenterClosure12.prepareBody((SingleQuizPresenterClosure12) state[0], (JoinPoint) state[1]);
        return null;
    }
}
