/*
 * Around-advice closure that calls BaseAggregationFragment.getLayoutResId for the fragment in slot
 * 0 and returns the value.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AggregationLayoutResIdClosure extends AroundClosure {
    public AggregationLayoutResIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The int result is wrapped by Conversions.intObject because run must return an Object.
        // The args parameter plays no part.
        Object[] state = this.state;
        return Conversions.intObject(BaseAggregationFragment.getLayoutResId((BaseAggregationFragment) state[0], (JoinPoint) state[1]));
    }
}
