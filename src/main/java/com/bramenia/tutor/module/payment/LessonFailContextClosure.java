/*
 * Closure that calls PayLessonSuccessFragment.createEmbeddedWebViewBody and hands its result back
 * to the aspect unchanged.
 */
package com.bramenia.tutor.module.payment;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonFailContextClosure extends AroundClosure {

    public LessonFailContextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 2 and 3 hold boxed Booleans that Conversions.booleanValue unwraps. Slot 0 is the
        // fragment, slot 1 the context and slot 4 the join point.
        return PayLessonSuccessFragment.createEmbeddedWebViewBody(
                (PayLessonSuccessFragment) state[0],
                (Context) state[1],
                Conversions.booleanValue(state[2]),
                Conversions.booleanValue(state[3]),
                (JoinPoint) state[4]);
    }
}
