/*
 * Calls MultiQuizModuleView.doDismissLoading as an around-advice closure, with the view and join
 * point held in its state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissLoadingClosure extends AroundClosure {
    public DismissLoadingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expects state laid out as [view, joinPoint]; any other order fails the casts with
        // ClassCastException.
        MultiQuizModuleView.doDismissLoading((MultiQuizModuleView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
