/*
 * Lets around advice proceed into SingleQuizPresenterClosure10.prepareBody. The call is rebuilt
 * from the array stored at construction, and the advice gets null back.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the restore loader's prepare; state packs the loader and the join point.
 */
public class RestorePrepareClosure extends AroundClosure {
    public RestorePrepareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The casts fix the slot order: index 0 is the receiver and index 1 is the join point.
        SingleQuizPresenterClosure10.prepareBody((SingleQuizPresenterClosure10) state[0], (JoinPoint) state[1]);
        return null;
    }
}
