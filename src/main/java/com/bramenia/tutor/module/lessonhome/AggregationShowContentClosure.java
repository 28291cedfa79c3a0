/*
 * Around-advice closure that calls BaseAggregationFragment.showContent for the fragment in state
 * slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationShowContentClosure extends AroundClosure {
    public AggregationShowContentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The state must be fragment then JoinPoint, or a cast
        // fails, and run returns null.
        Object[] state = this.state;
        BaseAggregationFragment.showContent((BaseAggregationFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
