/*
 * Proceeds into the init body of SingleQuizPresenter, with the presenter in slot 0 and the
 * JoinPoint in slot 1.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitPresenterClosure extends AroundClosure {
    public InitPresenterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleQuizPresenter.init_aroundBody10((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
        // The body is void, so null is returned.
        return null;
    }
}
