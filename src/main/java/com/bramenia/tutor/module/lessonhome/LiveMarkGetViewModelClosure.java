/*
 * Around-advice closure that returns AggregationLiveMarkFragment.getViewModel for the fragment
 * held in state slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveMarkGetViewModelClosure extends AroundClosure {
    public LiveMarkGetViewModelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The result is returned as an Object without conversion. Only the constructor state,
        // fragment then JoinPoint, is used.
        Object[] state = this.state;
        return AggregationLiveMarkFragment.getViewModel((AggregationLiveMarkFragment) state[0], (JoinPoint) state[1]);
    }
}
