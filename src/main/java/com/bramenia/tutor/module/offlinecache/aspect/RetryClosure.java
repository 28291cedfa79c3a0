/*
 * Around closure for OfflineCacheHomeFragment.retry that declares throws Throwable, so any
 * exception from retry passes through to the advice.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetryClosure extends AroundClosure {
    public RetryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the fragment and slot 1 the join point.
        OfflineCacheHomeFragment.retry((OfflineCacheHomeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
