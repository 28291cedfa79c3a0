/*
 * Lets AspectJ advice resume into SingleQuizPresenter$10$1.notifyAllBody and hands its result back
 * through proceed.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotifyAllClosure extends AroundClosure {
    public NotifyAllClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[1] is passed as a Void array, whose elements can only be null.
        return SingleQuizPresenter$10$1.notifyAllBody((SingleQuizPresenter$10$1) state[0], (Void[]) state[1], (JoinPoint) state[2]);
    }
}
