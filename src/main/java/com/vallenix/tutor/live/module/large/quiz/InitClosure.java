/*
 * Wraps MultiQuizPresenter.init_aroundBody8 in an AspectJ AroundClosure, so around-advice can
 * proceed into it with the captured presenter and join point, returning null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitClosure extends AroundClosure {
    public InitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizPresenter.init_aroundBody8((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
