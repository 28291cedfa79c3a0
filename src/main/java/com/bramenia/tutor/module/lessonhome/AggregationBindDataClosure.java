/*
 * Around-advice closure that forwards a raw List to BaseAggregationFragment.bindData, together
 * with the fragment and the join point.
 */
package com.bramenia.tutor.module.lessonhome;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationBindDataClosure extends AroundClosure {
    public AggregationBindDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots are fragment, List, JoinPoint. The list's element type is not checked here, and
        // exceptions propagate through the throws Throwable clause.
        Object[] state = this.state;
        BaseAggregationFragment.bindData((BaseAggregationFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
