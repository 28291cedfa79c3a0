/*
 * Around-advice closure that forwards observeLoading to BaseAggregationFragment with the fragment
 * and an AgendaViewModel.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AggregationObserveLoadingClosure extends AroundClosure {
    public AggregationObserveLoadingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casts require slots fragment, AgendaViewModel, JoinPoint. A shorter array throws
        // ArrayIndexOutOfBoundsException, and run returns null.
        Object[] state = this.state;
        BaseAggregationFragment.observeLoading((BaseAggregationFragment) state[0], (AgendaViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
