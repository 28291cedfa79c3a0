/*
 * Around-advice closure that forwards observeContent to AggregationLiveMarkFragment with a
 * LessonHomeRequest from slot 1.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveMarkObserveContentClosure extends AroundClosure {
    public LiveMarkObserveContentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots must be fragment, LessonHomeRequest, JoinPoint in that order, or a cast
        // throws. The args parameter is ignored, and run returns null.
        Object[] state = this.state;
        AggregationLiveMarkFragment.observeContent((AggregationLiveMarkFragment) state[0], (LessonHomeRequest) state[1], (JoinPoint) state[2]);
        return null;
    }
}
