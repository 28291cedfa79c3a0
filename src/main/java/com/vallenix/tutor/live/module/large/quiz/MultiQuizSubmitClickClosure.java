/*
 * Lets around advice on the action bar's submit proceed into
 * MultiQuizActionListener.onSubmitClickBody, using the listener and join point held in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the submit of the multi-quiz action bar; state packs the target, its arguments and the join point, in the caller's order.
 */
public class MultiQuizSubmitClickClosure extends AroundClosure {
    public MultiQuizSubmitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Only these two slots are read; run's own args parameter plays no part.
        MultiQuizActionListener.onSubmitClickBody((MultiQuizActionListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
