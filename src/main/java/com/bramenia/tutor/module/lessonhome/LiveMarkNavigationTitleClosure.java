/*
 * Around-advice closure that returns AggregationLiveMarkFragment.getNavigationTitle for the
 * fragment in state slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveMarkNavigationTitleClosure extends AroundClosure {
    public LiveMarkNavigationTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The title is passed through as an Object. The args parameter is ignored, and slot 1 must
        // be the JoinPoint.
        Object[] state = this.state;
        return AggregationLiveMarkFragment.getNavigationTitle((AggregationLiveMarkFragment) state[0], (JoinPoint) state[1]);
    }
}
