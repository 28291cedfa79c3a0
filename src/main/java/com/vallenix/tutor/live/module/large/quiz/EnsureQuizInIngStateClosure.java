/*
 * Runs MultiQuizPresenter.ensureQuizInIngState_aroundBody26 when around advice proceeds, with the
 * presenter at state[0] and the join point at state[1].
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EnsureQuizInIngStateClosure extends AroundClosure {
    public EnsureQuizInIngStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The primitive boolean is boxed because run must return an Object.
        return Conversions.booleanObject(MultiQuizPresenter.ensureQuizInIngState_aroundBody26((MultiQuizPresenter) state[0], (JoinPoint) state[1]));
    }
}
