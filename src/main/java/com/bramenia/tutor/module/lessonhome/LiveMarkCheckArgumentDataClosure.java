/*
 * Around-advice closure that calls AggregationLiveMarkFragment.checkArgumentData for the fragment
 * in slot 0 and returns the answer.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveMarkCheckArgumentDataClosure extends AroundClosure {
    public LiveMarkCheckArgumentDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.booleanObject boxes the primitive result because run returns Object. The
        // args parameter is not read, so the state must be fragment then JoinPoint.
        Object[] state = this.state;
        return Conversions.booleanObject(AggregationLiveMarkFragment.checkArgumentData((AggregationLiveMarkFragment) state[0], (JoinPoint) state[1]));
    }
}
