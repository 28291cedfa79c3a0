/*
 * AspectJ around-closure that unboxes two ints and a float from state slots 0 to 2. It passes
 * them, with the JoinPoint in slot 3, to PhotoAspect.intIntFloatResultAroundBody and returns that
 * result.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntIntFloatResultClosure extends AroundClosure {
    public IntIntFloatResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return PhotoAspect.intIntFloatResultAroundBody(Conversions.intValue(state[0]), Conversions.intValue(state[1]), Conversions.floatValue(state[2]), (JoinPoint) state[3]);
    }
}
