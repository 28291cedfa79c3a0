/*
 * Lets around advice proceed into SingleQuizPresenter$10$1.resetBody, using the array passed to
 * the constructor; the advice receives null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the restore task's reset; state packs the task and the join point.
 */
public class RestoreResetClosure extends AroundClosure {
    public RestoreResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A state array in any other order fails these casts with ClassCastException.
        SingleQuizPresenter$10$1.resetBody((SingleQuizPresenter$10$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
