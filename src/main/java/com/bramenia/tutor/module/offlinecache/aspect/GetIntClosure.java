/*
 * Around closure for OfflineCacheHomeFragment.getInt that returns the int result boxed, so it can
 * pass through run's Object return.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetIntClosure extends AroundClosure {
    public GetIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slot 0 is the fragment and slot 1 the join point.
        return Conversions.intObject(OfflineCacheHomeFragment.getInt((OfflineCacheHomeFragment) state[0], (JoinPoint) state[1]));
    }
}
