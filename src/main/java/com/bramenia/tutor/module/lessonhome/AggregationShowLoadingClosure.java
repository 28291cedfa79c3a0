/*
 * Around-advice closure that calls BaseAggregationFragment.showLoading for the fragment in state
 * slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationShowLoadingClosure extends AroundClosure {
    public AggregationShowLoadingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The slots must be fragment then JoinPoint, and run always
        // returns null.
        Object[] state = this.state;
        BaseAggregationFragment.showLoading((BaseAggregationFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
