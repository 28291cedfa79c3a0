/*
 * Carries the presenter and join point so around advice can proceed into
 * MultiQuizPresenter.detach_aroundBody14.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetachClosure extends AroundClosure {
    public DetachClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizPresenter.detach_aroundBody14((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
        // detach returns nothing, so proceed gets null.
        return null;
    }
}
