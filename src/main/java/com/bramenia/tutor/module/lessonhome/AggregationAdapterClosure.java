/*
 * Around-advice closure that returns whatever BaseAggregationFragment.getAdapter yields for the
 * fragment in state slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationAdapterClosure extends AroundClosure {
    public AggregationAdapterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. Slot 1 must hold the JoinPoint, and the result is passed
        // through as an Object.
        Object[] state = this.state;
        return BaseAggregationFragment.getAdapter((BaseAggregationFragment) state[0], (JoinPoint) state[1]);
    }
}
