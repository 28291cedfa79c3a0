/*
 * Runs MultiQuizModuleView.doOnError as an around-advice closure, for the view and join point
 * stored at construction.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoOnErrorClosure extends AroundClosure {
    public DoOnErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // run's own args are unused; only the captured state is read, and null is always returned.
        MultiQuizModuleView.doOnError((MultiQuizModuleView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
