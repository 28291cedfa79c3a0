/*
 * Around-advice closure that forwards observeEvents to BaseAggregationFragment with the fragment
 * and an AgendaViewModel.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationObserveEventsClosure extends AroundClosure {
    public AggregationObserveEventsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots must be fragment, AgendaViewModel, JoinPoint in that order. The args parameter
        // is never read, and the result is always null.
        Object[] state = this.state;
        BaseAggregationFragment.observeEvents((BaseAggregationFragment) state[0], (AgendaViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
