/*
 * Lets around advice proceed into SingleQuizPresenterClosure13x1.invokeBody. Unlike the closures
 * beside it that return null, it hands the body's result back to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for showing the submitted quiz report; state packs the receiver and the join point.
 */
public class ShowReportClosure extends AroundClosure {
    public ShowReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Whatever invokeBody returns, null included, becomes proceed's result.
        return SingleQuizPresenterClosure13x1.invokeBody((SingleQuizPresenterClosure13x1) state[0], (JoinPoint) state[1]);
    }
}
