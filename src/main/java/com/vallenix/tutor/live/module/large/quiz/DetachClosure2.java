/*
 * When around advice proceeds, AspectJ calls run, which forwards the presenter and join point
 * captured at construction to SingleQuizPresenter.detach_aroundBody76.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetachClosure2 extends AroundClosure {
    public DetachClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 holds the presenter and slot 1 the join point; the args parameter is not read.
        Object[] state = this.state;
        SingleQuizPresenter.detach_aroundBody76((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
