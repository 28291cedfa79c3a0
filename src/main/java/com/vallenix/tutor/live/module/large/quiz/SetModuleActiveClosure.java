/*
 * Wraps MultiQuizPresenter.setMultiQuizModuleActive_aroundBody58 in an AspectJ AroundClosure. The
 * boxed flag from the captured state is unboxed through Conversions.booleanValue before
 * proceeding, and the closure returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetModuleActiveClosure extends AroundClosure {
    public SetModuleActiveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizPresenter.setMultiQuizModuleActive_aroundBody58((MultiQuizPresenter) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
