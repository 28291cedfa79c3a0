/*
 * Around closure for OfflineCacheHomeFragment.setEditListener that replays it with a Function1
 * callback stored alongside the fragment and join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToggleCallbackClosure extends AroundClosure {
    public ToggleCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Function1 is cast raw, so its Boolean-to-Unit shape is not checked here.
        OfflineCacheHomeFragment.setEditListener((OfflineCacheHomeFragment) state[0], (Function1) state[1], (JoinPoint) state[2]);
        return null;
    }
}
