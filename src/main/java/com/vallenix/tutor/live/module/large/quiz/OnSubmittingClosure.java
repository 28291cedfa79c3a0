/*
 * Lets around advice proceed into SingleQuizModuleView.onSubmittingBody, calling it with the view
 * and join point stored when the closure was built.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for SingleQuizModuleView.onSubmitting; state packs the target and the join point, in the caller's order.
 */
public class OnSubmittingClosure extends AroundClosure {
    public OnSubmittingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Null goes back because the body is void.
        SingleQuizModuleView.onSubmittingBody((SingleQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
