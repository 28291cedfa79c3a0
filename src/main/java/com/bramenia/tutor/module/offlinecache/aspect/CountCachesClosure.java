/*
 * Lets around advice proceed into the static OfflineCacheLoader.countCaches and returns its int
 * boxed for the advice.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CountCachesClosure extends AroundClosure {
    public CountCachesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // No target object is captured, so the JoinPoint is in slot 0. Conversions.intObject boxes
        // the primitive because run must return Object.
        return Conversions.intObject(OfflineCacheLoader.countCaches((JoinPoint) closureState[0]));
    }
}
