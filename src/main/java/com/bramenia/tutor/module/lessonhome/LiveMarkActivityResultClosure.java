/*
 * Around-advice closure that forwards onActivityResult to AggregationLiveMarkFragment with two
 * ints and an Intent.
 */
package com.bramenia.tutor.module.lessonhome;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveMarkActivityResultClosure extends AroundClosure {
    public LiveMarkActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 are boxed ints unwrapped with Conversions.intValue, slot 3 is the Intent
        // and slot 4 the JoinPoint. A wrong order breaks the casts, and run returns null.
        Object[] state = this.state;
        AggregationLiveMarkFragment.onActivityResult((AggregationLiveMarkFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
