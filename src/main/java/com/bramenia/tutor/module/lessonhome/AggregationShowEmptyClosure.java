/*
 * Around-advice closure that calls BaseAggregationFragment.showEmpty for the fragment in state
 * slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationShowEmptyClosure extends AroundClosure {
    public AggregationShowEmptyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only constructor state is used, fragment then JoinPoint. Nothing is returned, so run
        // yields null.
        Object[] state = this.state;
        BaseAggregationFragment.showEmpty((BaseAggregationFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
