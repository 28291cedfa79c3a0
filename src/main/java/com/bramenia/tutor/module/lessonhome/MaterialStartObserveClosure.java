/*
 * Around-advice closure that forwards startObserve to AggregationMaterialFragment for the fragment
 * in state slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialStartObserveClosure extends AroundClosure {
    public MaterialStartObserveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Through the throws Throwable clause, anything startObserve throws propagates unchanged.
        // The state order is fragment then JoinPoint.
        Object[] state = this.state;
        AggregationMaterialFragment.startObserve((AggregationMaterialFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
