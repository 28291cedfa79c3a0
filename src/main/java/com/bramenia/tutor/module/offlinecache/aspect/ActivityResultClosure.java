/*
 * Holds the arguments of an activity-result callback in an AspectJ around closure, so that advice
 * can run OfflineCacheHomeFragment.onActivityResult later.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure extends AroundClosure {
    public ActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order in state is fixed: fragment, request code, result code, Intent, join point.
        // The two codes are stored boxed and unboxed with Conversions.intValue. The args passed to
        // run are ignored in favour of this stored state.
        OfflineCacheHomeFragment.onActivityResult((OfflineCacheHomeFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
