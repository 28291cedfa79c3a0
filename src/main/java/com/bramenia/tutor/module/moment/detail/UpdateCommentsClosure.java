/*
 * Passes a Kotlin Function1 from state slot 1 to
 * MomentDetailPresenter.updateComments_aroundBody34, with the presenter and join point, when
 * around advice proceeds.
 */
package com.bramenia.tutor.module.moment.detail;

import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateCommentsClosure extends AroundClosure {
    public UpdateCommentsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        // The cast checks only the raw Function1 interface, not its type parameters.
        Function1 function1 = (Function1) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailPresenter.updateComments_aroundBody34(ajc$this, function1, joinPoint);
        return null;
    }
}
