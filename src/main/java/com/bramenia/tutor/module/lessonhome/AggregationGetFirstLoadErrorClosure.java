/*
 * Around-advice closure that reads BaseAggregationFragment.getFirstLoadError for the fragment held
 * in slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AggregationGetFirstLoadErrorClosure extends AroundClosure {
    public AggregationGetFirstLoadErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The boolean is boxed through Conversions.booleanObject for the Object return type. Slot
        // 1 must be the JoinPoint, or the cast throws ClassCastException.
        Object[] state = this.state;
        return Conversions.booleanObject(BaseAggregationFragment.getFirstLoadError((BaseAggregationFragment) state[0], (JoinPoint) state[1]));
    }
}
