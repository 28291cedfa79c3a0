/*
 * Around-advice closure that calls BaseAggregationFragment.setFirstLoadError with a flag taken
 * from state slot 1.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AggregationSetFirstLoadErrorClosure extends AroundClosure {
    public AggregationSetFirstLoadErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.booleanValue unwraps the boxed flag in slot 1 into the primitive the method
        // expects. Slot 2 must be the JoinPoint, and the result is always null.
        Object[] state = this.state;
        BaseAggregationFragment.setFirstLoadError((BaseAggregationFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
