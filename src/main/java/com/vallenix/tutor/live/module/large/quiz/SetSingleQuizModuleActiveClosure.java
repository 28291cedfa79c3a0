/*
 * When around advice proceeds, run unboxes the flag in slot 1 and passes it, with the presenter
 * and join point, to SingleQuizPresenter.setSingleQuizModuleActive_aroundBody70, letting any
 * Throwable propagate.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetSingleQuizModuleActiveClosure extends AroundClosure {
    public SetSingleQuizModuleActiveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleQuizPresenter.setSingleQuizModuleActive_aroundBody70((SingleQuizPresenter) state[0], Conversions.booleanValue(state[1]),(JoinPoint) state[2]);
        return null;
    }
}
