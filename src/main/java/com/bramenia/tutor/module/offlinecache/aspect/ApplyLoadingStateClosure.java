/*
 * Lets around advice proceed into OfflineCacheLoader.applyLoadingState with the loader, flag and
 * join point captured at construction.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ApplyLoadingStateClosure extends AroundClosure {
    public ApplyLoadingStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Slot 1 holds the flag boxed as an object, and Conversions.booleanValue turns it back
        // into the primitive that applyLoadingState takes.
        OfflineCacheLoader.applyLoadingState((OfflineCacheLoader) closureState[0], Conversions.booleanValue(closureState[1]), (JoinPoint) closureState[2]);
        return null;
    }
}
