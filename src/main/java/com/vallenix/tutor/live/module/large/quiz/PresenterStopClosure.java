/*
 * Lets AspectJ advice resume into SingleQuizPresenter$3.presenterStopBody with the instance and
 * join point captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterStopClosure extends AroundClosure {
    public PresenterStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleQuizPresenter$3.presenterStopBody((SingleQuizPresenter$3) state[0], (JoinPoint) state[1]);
        return null;
    }
}
