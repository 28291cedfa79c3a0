/*
 * Around-advice closure that returns AggregationLiveMarkFragment.getEmptyStatePageInfo for the
 * fragment in slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveMarkEmptyStatePageInfoClosure extends AroundClosure {
    public LiveMarkEmptyStatePageInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The value is passed through unchanged as an Object. Slot 1 must hold the JoinPoint for
        // the cast to succeed.
        Object[] state = this.state;
        return AggregationLiveMarkFragment.getEmptyStatePageInfo((AggregationLiveMarkFragment) state[0], (JoinPoint) state[1]);
    }
}
