/*
 * Around-advice closure that returns the result of BaseAggregationFragment.getLoadingConfig for
 * the fragment in slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationLoadingConfigClosure extends AroundClosure {
    public AggregationLoadingConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The value is passed through unchanged as an Object. Only the constructor state, fragment
        // then JoinPoint, is consulted.
        Object[] state = this.state;
        return BaseAggregationFragment.getLoadingConfig((BaseAggregationFragment) state[0], (JoinPoint) state[1]);
    }
}
