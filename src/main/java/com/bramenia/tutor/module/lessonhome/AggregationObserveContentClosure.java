/*
 * Around-advice closure that forwards observeContent to BaseAggregationFragment with the fragment
 * and an AgendaViewModel.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationObserveContentClosure extends AroundClosure {
    public AggregationObserveContentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must be fragment, AgendaViewModel, JoinPoint to satisfy the casts. The
        // args parameter is ignored, and run returns null.
        Object[] state = this.state;
        BaseAggregationFragment.observeContent((BaseAggregationFragment) state[0], (AgendaViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
