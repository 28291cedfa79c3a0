/*
 * Forwards a comment load to MomentDetailPresenter.loadComments_aroundBody30 for around advice,
 * restoring the offset, clear flag and two Kotlin callbacks from state slots 1 to 4.
 */
package com.bramenia.tutor.module.moment.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoadCommentsClosure extends AroundClosure {
    public LoadCommentsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        long offset = Conversions.longValue(state[1]);
        // Primitive arguments are stored boxed, so offset and clear are unboxed with Conversions
        // before the call.
        boolean clear = Conversions.booleanValue(state[2]);
        // The callbacks are raw Kotlin function types; these casts check only the interface, not
        // its type parameters.
        Function1 onDone = (Function1) state[3];
        Function0 onEmpty = (Function0) state[4];
        JoinPoint joinPoint = (JoinPoint) state[5];
        MomentDetailPresenter.loadComments_aroundBody30(ajc$this, offset, clear, onDone, onEmpty, joinPoint);
        return null;
    }
}
