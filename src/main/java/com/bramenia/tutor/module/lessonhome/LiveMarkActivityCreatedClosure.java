/*
 * Around-advice closure that forwards onActivityCreated to AggregationLiveMarkFragment with the
 * Bundle stored in slot 1.
 */
package com.bramenia.tutor.module.lessonhome;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveMarkActivityCreatedClosure extends AroundClosure {
    public LiveMarkActivityCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots must be fragment, Bundle, JoinPoint in that order. The args parameter is
        // ignored, and run returns null.
        Object[] state = this.state;
        AggregationLiveMarkFragment.onActivityCreated((AggregationLiveMarkFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
