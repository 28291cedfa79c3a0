/*
 * Around-advice closure that forwards to MultiQuizPresenter$2.checkStatusBody, using the instance
 * and join point captured in its state array.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckStatusClosure extends AroundClosure {
    public CheckStatusClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter is ignored; state[0] and state[1] come from the constructor's array,
        // in that order.
        MultiQuizPresenter$2.checkStatusBody((MultiQuizPresenter$2) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
