/*
 * Around-advice closure that forwards startObserve to BaseAggregationFragment for the fragment in
 * state slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationStartObserveClosure extends AroundClosure {
    public AggregationStartObserveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Because run declares throws Throwable, exceptions from startObserve propagate unchanged.
        // The state order is fragment then JoinPoint.
        Object[] state = this.state;
        BaseAggregationFragment.startObserve((BaseAggregationFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
