/*
 * Proceeds into logAndShowReport of the nested class SingleQuizPresenter$13$1 and returns its
 * result to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterThirteenOneClosure extends AroundClosure {
    public PresenterThirteenOneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the nested instance, slot 1 the JoinPoint; run declares Throwable so the
        // body's exceptions pass through.
        return SingleQuizPresenter$13$1.__logAndShowReport_aroundBody0((SingleQuizPresenter$13$1) state[0], (JoinPoint) state[1]);
    }
}
