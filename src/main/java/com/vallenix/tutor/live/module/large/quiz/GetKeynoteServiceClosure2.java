/*
 * Proceeds into getKeynoteService of SingleQuizPresenter on behalf of around advice, returning
 * whatever that body returns.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetKeynoteServiceClosure2 extends AroundClosure {
    public GetKeynoteServiceClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the presenter and slot 1 the JoinPoint; a value of another type there fails
        // the cast with ClassCastException.
        return SingleQuizPresenter.getKeynoteService_aroundBody2((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
