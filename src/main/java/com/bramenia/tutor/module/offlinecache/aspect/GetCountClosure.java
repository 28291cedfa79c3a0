/*
 * Around closure for OfflineCacheHomeFragment.getCount whose int result is returned boxed as an
 * Integer.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetCountClosure extends AroundClosure {
    public GetCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Boxing via Conversions.intObject is needed because run must return Object; the advice
        // unboxes it back to int.
        return Conversions.intObject(OfflineCacheHomeFragment.getCount((OfflineCacheHomeFragment) state[0], (JoinPoint) state[1]));
    }
}
