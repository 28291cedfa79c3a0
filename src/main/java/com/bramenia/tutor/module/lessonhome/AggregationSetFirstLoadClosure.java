/*
 * Around-advice closure that calls BaseAggregationFragment.setFirstLoad with a flag taken from
 * state slot 1.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AggregationSetFirstLoadClosure extends AroundClosure {
    public AggregationSetFirstLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 holds a boxed boolean that Conversions.booleanValue unwraps before the call. The
        // JoinPoint sits in slot 2, and run returns null.
        Object[] state = this.state;
        BaseAggregationFragment.setFirstLoad((BaseAggregationFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
