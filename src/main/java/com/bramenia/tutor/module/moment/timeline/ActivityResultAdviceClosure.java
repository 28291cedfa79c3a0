/*
 * Resumes a TimelineFragment's activity-result handling for an around advice, using the values
 * captured at the join point.
 */
package com.bramenia.tutor.module.moment.timeline;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultAdviceClosure extends AroundClosure {
    public ActivityResultAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The run argument is ignored. Slots 1 and 2 hold the boxed request and result codes,
        // which are unboxed before the call.
        TimelineFragment.onActivityResultBody((TimelineFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
